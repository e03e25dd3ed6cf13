/*
 * Runs one of seven deferred calls on the object c, chosen by the selector b that is fixed at
 * construction. Each case casts c to the type it needs and makes a single call. No field is
 * written, so repeated runs make the same call again.
 */
package com.amazon.device.ads;

import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$1;

public final class h_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. It must match the cast in the selected case, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public h_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 5 takes the default branch and treats c as the h_2 type from the
        // media3 UI package.
        switch (b) {
            case 0: {
                DTBAdMRAIDBannerController instance = (DTBAdMRAIDBannerController) c;
                DTBAdMRAIDBannerController.o(instance);
                return;
            }
            case 1: {
                com.applovin.exoplayer2.m.a.i_2 instance = (com.applovin.exoplayer2.m.a.i_2) c;
                com.applovin.exoplayer2.m.a.i_2.a(instance);
                return;
            }
            case 2: {
                com.applovin.impl.adview.activity.b.b_2 instance = (com.applovin.impl.adview.activity.b.b_2) c;
                com.applovin.impl.adview.activity.b.b_2.p(instance);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.e.s_2 instance = (com.applovin.impl.sdk.e.s_2) c;
                com.applovin.impl.sdk.e.s_2.c(instance);
                return;
            }
            case 4: {
                RewardedAdDelegate instance = (RewardedAdDelegate) c;
                RewardedAdDelegate.p(instance);
                return;
            }
            case 5: {
                // The ad is passed to a static method on the play callback class
                // BaseFullscreenAd$play$1 rather than to a method of the ad itself.
                BaseFullscreenAd baseFullscreenAd = (BaseFullscreenAd) c;
                BaseFullscreenAd$play$1.d(baseFullscreenAd);
                return;
            }
            default: {
                io.bidmachine.media3.ui.h_2 instance = (io.bidmachine.media3.ui.h_2) c;
                io.bidmachine.media3.ui.h_2.g(instance);
                return;
            }
        }
    }
}
