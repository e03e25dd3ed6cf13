/*
 * Serves four interfaces from one captured object c and a selector b. The two-argument invoke
 * passes c, the listener and a FlagSet to u_2.b. test applies c as a Function1, and the
 * one-argument invoke branches on b.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.w_2;

import events.Listeners;

import functions.Function1;

import io.bidmachine.media3.common.FlagSet;
import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import playback.PlayerState;

import predicates.Predicate2;

public final class n_2 implements p_2.a_2, Predicate2, Listeners.Event, ListenerSet.IterationFinishedEvent {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;

    public n_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object o, FlagSet set) {
        io.bidmachine.media3.exoplayer.u_2.b((io.bidmachine.media3.exoplayer.u_2) c, (Player.Listener) o, set);
    }

    @Override
    public final boolean test(Object o) {
        // The Boolean returned by the function is unboxed, so a null result throws
        // NullPointerException.
        return (Boolean) ((Function1) c).invoke(o);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // Any b other than 0, such as 1, takes the PlayerState branch.
        switch (b) {
            case 0:
                a_2.c0((b_2.a_2) c, (b_2) o);
                return;
            default:
                {
                    PlayerState state = (PlayerState) c;
                    w_2.c_2 listener = (w_2.c_2) o;
                    int l0 = k_2.l0;
                    // Reports the same isLoading flag through both listener callbacks, first
                    // onLoadingChanged and then onIsLoadingChanged.
                    listener.onLoadingChanged(state.isLoading);
                    listener.onIsLoadingChanged(state.isLoading);
                    return;
                }
        }
    }
}
