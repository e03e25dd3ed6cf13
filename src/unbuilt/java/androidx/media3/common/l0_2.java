/*
 * Wraps a captured object and a selector so that one instance can serve as a listener event for
 * two listener-set types or as a plain callback. invoke passes the captured object and the
 * received listener to a static helper chosen by the selector. a() ignores the selector and calls
 * a() on the captured object.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.my.target.u0_2;

public final class l0_2 implements ListenerSet.Event, u0_2.a_2, io.bidmachine.media3.common.util.ListenerSet.Event {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    /**
     * Captured at construction; the type it must have depends on b and on which method is called.
     */
    public final Object c;

    public l0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void a() {
        ((com.my.target.v0_2) this.c).a();
    }

    @Override
    public final void invoke(Object o) {
        // Only 0 and 2 have their own case. Any other selector treats c as DeviceInfo, so c's
        // runtime type must match the selector or the cast fails.
        switch (this.b) {
            case 0:
                SimpleBasePlayer.F((SimpleBasePlayer.State) this.c, (Player.Listener) o);
                return;
            case 2:
                io.bidmachine.media3.common.SimpleBasePlayer.J((io.bidmachine.media3.common.SimpleBasePlayer.State) this.c, (io.bidmachine.media3.common.Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.u_2.c_2.g((io.bidmachine.media3.common.DeviceInfo) this.c, (io.bidmachine.media3.common.Player.Listener) o);
                return;
        }
    }
}
