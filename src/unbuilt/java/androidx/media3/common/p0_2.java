/*
 * Holds one target and a code. invoke dispatches on the code to one of four static notifications,
 * casting the target and the listener to matching types. onDatabaseReset ignores the code and
 * treats the target as an Application.
 */
package androidx.media3.common;

import android.app.Application;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.db.OnDatabaseResetListener;

public final class p0_2 implements ListenerSet.Event, io.bidmachine.media3.common.util.ListenerSet.Event,
        OnDatabaseResetListener {
    // Selects which target the shared callbacks delegate to.
    public final int b;
    public final Object c;

    public p0_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.b;
        Object target = this.c;
        // Codes 0 and 2 pass a player state, while 1 and the default pass an analytics event time.
        // Codes 0 and 1 use androidx types, and 2 and higher use the io.bidmachine variants.
        switch (i) {
            case 0:
                SimpleBasePlayer.q((SimpleBasePlayer.State) target, (Player.Listener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.o0((AnalyticsListener.EventTime) target, (AnalyticsListener) obj);
                return;
            case 2:
                io.bidmachine.media3.common.SimpleBasePlayer.g0((io.bidmachine.media3.common.SimpleBasePlayer.State) target,
                        (io.bidmachine.media3.common.Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector.l0(
                        (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener.EventTime) target,
                        (io.bidmachine.media3.exoplayer.analytics.AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public void onDatabaseReset() {
        // An instance used for database resets must have been built around an Application, or this
        // cast throws ClassCastException.
        HyBid.b((Application) this.c);
    }
}
