/*
 * Pairs a stored target with a selector so a listener set can replay one notification later.
 * Selector 0 routes the target as a SimpleBasePlayer.State to an androidx listener, and any other
 * value routes it as a CueGroup to a bidmachine listener.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import io.bidmachine.media3.common.text.CueGroup;

public final class g0_2 implements ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event {
    public final int b;
    public final Object c;

    public g0_2(Object target, int kind) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void invoke(Object listener) {
        int kind = this.b;
        Object target = this.c;
        switch (kind) {
            case 0:
                SimpleBasePlayer.H((SimpleBasePlayer.State) target, (Player.Listener) listener);
                return;
            default:
                io.bidmachine.media3.exoplayer.u_2.c_2.c((CueGroup) target,
                        (io.bidmachine.media3.common.Player.Listener) listener);
                return;
        }
    }
}
