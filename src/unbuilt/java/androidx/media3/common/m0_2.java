/*
 * Captures one object and a selector so that the same instance can serve as a listener event, an
 * extractor or loader factory, a decoder buffer owner or a no-argument callback. The methods cast
 * the captured object to the type their target needs and pass it to an instance or static helper.
 * Only invoke and a() consult the selector, so the captured object's type must suit both the
 * selector and the method being called.
 */
package androidx.media3.common;

import androidx.media3.common.util.ListenerSet;

import com.my.target.v5_2;
import com.yandex.mobile.ads.impl.g11;
import com.yandex.mobile.ads.impl.j31;
import com.yandex.mobile.ads.impl.m31;
import com.yandex.mobile.ads.impl.qy;
import com.yandex.mobile.ads.impl.yq1;
import com.yandex.mobile.ads.impl.yz0;

import io.bidmachine.media3.decoder.DecoderOutputBuffer;

public final class m0_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2, com.applovin.exoplayer2.h.s_2.a_2, v5_2.b_2.a_2, j31.a_2, yz0, io.bidmachine.media3.common.util.ListenerSet.Event, DecoderOutputBuffer.Owner {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    public final Object c;

    /**
     * The object and selector are fixed together here, and nothing later checks that the object's
     * type fits the selector.
     */
    public m0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final j31 a(g11 request) {
        // Usable only when c is a qy; any other captured object makes the cast fail.
        return m31.a_2.b((qy) this.c, request);
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        // Requires c to be an e.l_2; the selector is not consulted.
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.c);
    }

    @Override
    public final void invoke(Object o) {
        // Selectors 6, 1 and 0 each expect a different type for both c and the listener. Any other
        // selector treats c as u_2.c_2.
        switch (this.b) {
            case 6:
                io.bidmachine.media3.common.SimpleBasePlayer.g((io.bidmachine.media3.common.SimpleBasePlayer.State) this.c, (io.bidmachine.media3.common.Player.Listener) o);
                return;
            case 1:
                com.applovin.exoplayer2.a.a_2.r((com.applovin.exoplayer2.a.b_2.a_2) this.c, (com.applovin.exoplayer2.a.b_2) o);
                return;
            case 0:
                SimpleBasePlayer.d0((SimpleBasePlayer.State) this.c, (Player.Listener) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.u_2.c_2.b((io.bidmachine.media3.exoplayer.u_2.c_2) this.c, (io.bidmachine.media3.common.Player.Listener) o);
                return;
        }
    }

    /**
     * The buffer is narrowed to cea.a_2.c_2 before forwarding, so only buffers of that subclass
     * can be released through this owner.
     */
    @Override
    public final void releaseOutputBuffer(DecoderOutputBuffer buffer) {
        ((io.bidmachine.media3.extractor.text.cea.a_2) this.c).releaseOutputBuffer((io.bidmachine.media3.extractor.text.cea.a_2.c_2) buffer);
    }

    @Override
    public final void a() {
        // Selector 3 treats c as a v5_2, and every other selector treats it as a yq1, so a() must
        // only be called on instances built with a matching pair.
        switch (this.b) {
            case 3:
                v5_2.g((v5_2) this.c);
                return;
            default:
                yq1.c((yq1) this.c);
                return;
        }
    }
}
