/*
 * Carries one of eight deferred calls as a Runnable, selected by b and applied to the stored
 * object c. run() casts c to the type for the selected case and makes one call. Nothing is stored
 * or returned, so each run of an instance repeats its action.
 */
package com.amazon.device.ads;

import com.mobilefuse.sdk.vast.VastAdRenderer;

import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import io.bidmachine.rendering.ad.view.AdView;

public final class e0_2 implements Runnable {

    // Selects which action run() performs on c.
    public final int b;
    /**
     * The target of the action. It must have the type that case b casts to, or run() throws
     * ClassCastException.
     */
    public final Object c;

    public e0_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 6 reaches the default branch, which treats c as an AdView.
        switch (b) {
            case 0: {
                DTBMetricsProcessor instance = (DTBMetricsProcessor) c;
                DTBMetricsProcessor.a(instance);
                return;
            }
            case 1: {
                com.applovin.impl.mediation.debugger.ui.b.b_2 instance = (com.applovin.impl.mediation.debugger.ui.b.b_2) c;
                // Unlike the neighbouring cases, this case calls an instance method directly on
                // the cast object instead of a static helper.
                instance.notifyDataSetChanged();
                return;
            }
            case 2: {
                com.applovin.impl.sdk.a.h_2 instance = (com.applovin.impl.sdk.a.h_2) c;
                com.applovin.impl.sdk.a.h_2.u(instance);
                return;
            }
            case 3: {
                com.applovin.impl.sdk.network.f_2 instance = (com.applovin.impl.sdk.network.f_2) c;
                com.applovin.impl.sdk.network.f_2.d(instance);
                return;
            }
            case 4: {
                com.applovin.impl.sdk.utils.t_2.a_2 instance = (com.applovin.impl.sdk.utils.t_2.a_2) c;
                com.applovin.impl.sdk.utils.t_2.f(instance);
                return;
            }
            case 5: {
                VastAdRenderer instance = (VastAdRenderer) c;
                VastAdRenderer.b(instance);
                return;
            }
            case 6: {
                DefaultAnalyticsCollector instance = (DefaultAnalyticsCollector) c;
                DefaultAnalyticsCollector.b(instance);
                return;
            }
            default: {
                AdView instance = (AdView) c;
                AdView.l(instance);
                return;
            }
        }
    }
}
