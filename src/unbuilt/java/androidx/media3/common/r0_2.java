/*
 * Pairs one stored object c with five callback interfaces and forwards each call to a static
 * helper that receives c. Only invoke branches on b. a, execute, onResult and releaseOutputBuffer
 * each cast c to one fixed type, so an instance works only for the callbacks whose cast matches
 * the object it was built with.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.monetization.ads.exo.offline.c_2;
import com.yandex.mobile.ads.impl.n71;

import io.bidmachine.AdProcessCallback;
import io.bidmachine.Executable;
import io.bidmachine.utils.BMError;

import java.util.List;

import net.pubnative.lite.sdk.TopicManager;
import net.pubnative.lite.sdk.provider.TopicProvider;

public final class r0_2 implements ListenerSet.Event, com.applovin.exoplayer2.c.i_2.a_2, n71.b_2, Executable,
        io.bidmachine.media3.common.util.ListenerSet.Event, TopicProvider.Callback {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    public final Object c;

    public r0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void a(n71 n, int i) {
        // c is cast to c_2; n and i are forwarded unchanged.
        c_2.b((c_2) c, n, i);
    }

    @Override
    public final void execute(Object o) {
        // The stored BMError is passed together with whatever AdProcessCallback execute receives,
        // so one instance can be executed against many callbacks.
        io.bidmachine.b_2.d_2.b((BMError) c, (AdProcessCallback) o);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // b = 0 uses the androidx player types; every other b uses the io.bidmachine copies.
        switch (b) {
            case 0:
                SimpleBasePlayer.y((SimpleBasePlayer.State) c, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.P((io.bidmachine.media3.common.SimpleBasePlayer.State) c,
                        (io.bidmachine.media3.common.Player.Listener) o);
                return;
        }
    }

    @Override
    public final void onResult(List list) {
        // c must be a TopicManager; the result list is handed over as received, raw type and all.
        TopicManager.a((TopicManager) c, list);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 buffer) {
        // The buffer is cast down to k_2 before forwarding, so any other i_2 subtype throws
        // ClassCastException.
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) c, (com.applovin.exoplayer2.i.k_2) buffer);
    }
}
