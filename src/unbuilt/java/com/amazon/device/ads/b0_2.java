/*
 * Pairs a target object with an integer selector so that one Runnable class can stand for eight
 * different actions. run() casts c according to b, makes a single call or field write, and
 * returns. Both fields are final, so every run of an instance repeats the same action.
 */
package com.amazon.device.ads;

import com.google.android.exoplayer2.source.m_2;
import com.inmobi.ads.controllers.a_2;
import com.inmobi.ads.controllers.a_2$f;
import com.inmobi.media.o2_2;

import controls.ControlBarLayoutManager;

import io.bidmachine.rendering.ad.view.AdView;

import java.util.List;

public final class b0_2 implements Runnable {
    /**
     * The target of the action. It must have the type that case b casts to, or run() throws
     * ClassCastException.
     */
    public final Object c;
    // Selects which action run() performs on c.
    public final int b;

    public b0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b not in 0 to 6 takes the default branch and treats c as an AdView.
        switch (b) {
            case 0: {
                DTBAdRequest instance = (DTBAdRequest) c;
                DTBAdRequest.c(instance);
                return;
            }
            case 1: {
                com.applovin.impl.adview.b_2 instance = (com.applovin.impl.adview.b_2) c;
                com.applovin.impl.adview.b_2.q(instance);
                return;
            }
            case 2: {
                com.five_corp.ad.internal.e0_2 instance = (com.five_corp.ad.internal.e0_2) c;
                instance.a();
                return;
            }
            case 3: {
                m_2 instance = (m_2) c;
                // This case only sets flag G to true. Nothing is called, so any reaction to the
                // flag happens elsewhere.
                instance.G = true;
                return;
            }
            case 4: {
                ControlBarLayoutManager instance = (ControlBarLayoutManager) c;
                instance.setVisibilityState(2);
                return;
            }
            case 5: {
                a_2 instance = (a_2) c;
                a_2$f.b(instance);
                return;
            }
            case 6: {
                // Here c is a raw List rather than a single object, and its element type is not
                // checked before it is handed on.
                List list = (List) c;
                o2_2.b_2.a(list);
                return;
            }
            default: {
                AdView instance = (AdView) c;
                AdView.o(instance);
                return;
            }
        }
    }
}
