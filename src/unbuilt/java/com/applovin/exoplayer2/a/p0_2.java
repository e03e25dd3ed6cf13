/*
 * Holds one object c and a selector b for five interfaces. invoke dispatches on b, while onChanged
 * ignores b and passes c and the list to VastAdRenderer.f.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.source.l_2;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.ListenerSet;

import java.util.List;

public final class p0_2 implements p_2.a_2, l_2.a_2, ViewTreeInspector.ObstructionsChangeListener, ke0.a_2,
        ListenerSet.Event {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;

    /**
     * Takes the object before the selector, the reverse of the field order.
     */
    public p0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object c = this.c;
        // Case 0 calls a_2.h and case 3 calls rr.f. Every other value, for example 1, 2 or 4,
        // falls to u_2.e with c cast to u_2.
        switch (b) {
            case 0:
                a_2.h((b_2.a_2) c, (b_2) o);
                return;
            case 3:
                rr.f((z9_2.a_2) c, (z9_2) o);
                return;
            default:
                io.bidmachine.media3.exoplayer.u_2.e((io.bidmachine.media3.exoplayer.u_2) c, (Player.Listener) o);
                return;
        }
    }

    @Override
    public final void onChanged(List list) {
        VastAdRenderer.f((VastAdRenderer) c, list);
    }
}
