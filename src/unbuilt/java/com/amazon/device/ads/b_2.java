/*
 * Runs one of eight deferred actions on a single stored object, picked by the integer b that is
 * given at construction. Each case casts c to the type that case needs and makes one call on it.
 * Because nothing is mutated here, running an instance twice repeats the same call.
 */
package com.amazon.device.ads;

import com.applovin.impl.adview.activity.b.e_2;
import com.inmobi.media.d6_2;
import com.inmobi.media.je_2;
import com.inmobi.media.v1_2;

import net.pubnative.lite.sdk.mraid.MRAIDView;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

public final class b_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. Its type must match the cast in the case that b selects, or run()
     * throws ClassCastException.
     */
    public final Object c;

    public b_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any value of b outside 0 to 6 falls to the default branch, which closes the layout of a
        // PNAPIContentInfoView.
        switch (b) {
            case 0: {
                DTBAdMRAIDBannerController instance = (DTBAdMRAIDBannerController) c;
                DTBAdMRAIDBannerController.s(instance);
                return;
            }
            case 1: {
                e_2 instance = (e_2) c;
                e_2.s(instance);
                return;
            }
            case 2: {
                d6_2 instance = (d6_2) c;
                d6_2.e(instance);
                return;
            }
            case 3: {
                je_2 instance = (je_2) c;
                je_2.a(instance);
                return;
            }
            case 4: {
                v1_2 instance = (v1_2) c;
                v1_2.a(instance);
                return;
            }
            case 5: {
                com.my.tracker.obfuscated.d0_2 instance = (com.my.tracker.obfuscated.d0_2) c;
                com.my.tracker.obfuscated.d0_2.a(instance);
                return;
            }
            case 6: {
                MRAIDView instance = (MRAIDView) c;
                MRAIDView.d(instance);
                return;
            }
            default: {
                PNAPIContentInfoView instance = (PNAPIContentInfoView) c;
                instance.closeLayout();
                return;
            }
        }
    }
}
