/*
 * Lets one Runnable class carry seven different single-call actions, selected by b and applied to
 * the stored object c. Each run casts c to the type that its case expects and makes one call.
 * Neither field changes after construction.
 */
package com.amazon.device.ads;

import com.applovin.impl.adview.activity.b.e_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import scheduling.TaskScheduler;

public final class c_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. It must have the type that case b casts to, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public c_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b other than 0 to 5 falls through to the default branch, where c is treated as an
        // MRAIDView.
        switch (b) {
            case 0: {
                DTBAdMRAIDBannerController instance = (DTBAdMRAIDBannerController) c;
                DTBAdMRAIDBannerController.h(instance);
                return;
            }
            case 1: {
                e_2 instance = (e_2) c;
                instance.to();
                return;
            }
            case 2: {
                TaskScheduler.ScheduledTask instance = (TaskScheduler.ScheduledTask) c;
                instance.execute();
                return;
            }
            case 3: {
                com.google.android.exoplayer2.ui.c_2 instance = (com.google.android.exoplayer2.ui.c_2) c;
                int e0 = com.google.android.exoplayer2.ui.c_2.e0;
                instance.h();
                return;
            }
            case 4: {
                MraidAdRenderer instance = (MraidAdRenderer) c;
                MraidAdRenderer.h(instance);
                return;
            }
            case 5: {
                // The ad object itself is passed to a static method on the callback class
                // NativeAd$adPlayCallback$1 rather than to a method of the ad.
                NativeAd nativeAd = (NativeAd) c;
                NativeAd$adPlayCallback$1.a(nativeAd);
                return;
            }
            default: {
                MRAIDView instance = (MRAIDView) c;
                MRAIDView.f(instance);
                return;
            }
        }
    }
}
