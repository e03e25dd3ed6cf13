/*
 * Holds one object and a selector so that one of eight deferred calls can later run through the
 * Runnable interface. run() casts c to the type that belongs to b, forwards it to a single method,
 * and returns. The selector and target never change after construction.
 */
package com.amazon.device.ads;

import com.my.target.r4_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.fi.Consumer;
import com.yandex.div.core.view2.DivVisibilityActionTracker;
import com.yandex.mobile.ads.impl.fo;
import com.yandex.mobile.ads.impl.km0;

import io.bidmachine.rendering.ad.view.AdView;

public final class c0_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. A mismatch between its type and the cast for case b throws
     * ClassCastException when run() executes.
     */
    public final Object c;

    public c0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b not in 0 to 6, including a negative one, reaches the default branch and treats c
        // as an AdView.
        switch (b) {
            case 0: {
                DTBInterstitialActivity instance = (DTBInterstitialActivity) c;
                DTBInterstitialActivity.a(instance);
                return;
            }
            case 1: {
                com.applovin.impl.sdk.a.h_2 instance = (com.applovin.impl.sdk.a.h_2) c;
                com.applovin.impl.sdk.a.h_2.j(instance);
                return;
            }
            case 2: {
                com.applovin.impl.sdk.utils.t_2.a_2 instance = (com.applovin.impl.sdk.utils.t_2.a_2) c;
                com.applovin.impl.sdk.utils.t_2.i(instance);
                return;
            }
            case 3: {
                r4_2 instance = (r4_2) c;
                instance.q();
                return;
            }
            case 4: {
                // In this case c is a Consumer, and it is handed to a static method on
                // SmaatoSdkRepository rather than called directly.
                Consumer instance = (Consumer) c;
                SmaatoSdkRepository.h(instance);
                return;
            }
            case 5: {
                DivVisibilityActionTracker instance = (DivVisibilityActionTracker) c;
                DivVisibilityActionTracker.a(instance);
                return;
            }
            case 6: {
                // The target is cast to fo, but the static method that receives it is declared on
                // km0.
                fo instance = (fo) c;
                km0.b(instance);
                return;
            }
            default: {
                AdView instance = (AdView) c;
                AdView.n(instance);
                return;
            }
        }
    }
}
