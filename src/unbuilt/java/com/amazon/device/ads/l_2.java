/*
 * Defers one of six two-argument calls. The selector b picks a case, c and d are cast to that
 * case's types, and both are passed to one static method. The fields are set once by the
 * constructor, whose argument order is selector first.
 */
package com.amazon.device.ads;

import android.view.View;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.vungle.ads.BaseFullscreenAd;
import com.vungle.ads.BaseFullscreenAd$play$1;
import com.vungle.ads.VungleError;
import com.yandex.mobile.ads.impl.gg_2;
import com.yandex.mobile.ads.impl.m5_2;
import com.yandex.mobile.ads.impl.pm1;
import com.yandex.mobile.ads.impl.pq0;
import com.yandex.mobile.ads.impl.wf_2;

public final class l_2 implements Runnable {

    // Selects which action run() performs on c and d.
    public final int b;
    /**
     * The first argument: a controller, a listener or another instance, depending on b. Its type
     * must match the case's cast.
     */
    public final Object c;
    /**
     * The second argument: a view, a bid token string, an error or a response, depending on b. A
     * mismatch throws ClassCastException.
     */
    public final Object d;

    public l_2(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        // Any b outside 0 to 4 falls to the default branch, which expects a wf_2 in c and a pm1 in
        // d.
        switch (b) {
            case 0: {
                DTBAdMRAIDBannerController instance = (DTBAdMRAIDBannerController) c;
                DTBAdMRAIDBannerController.g(instance, (View) d);
                return;
            }
            case 1: {
                AppLovinBidTokenCollectionListener listener = (AppLovinBidTokenCollectionListener) c;
                // The token is cast from d. A null d passes the cast unchanged and is handed on as
                // null.
                String token = (String) d;
                com.applovin.impl.sdk.utils.l_2.B(listener, token);
                return;
            }
            case 2: {
                BaseFullscreenAd baseFullscreenAd = (BaseFullscreenAd) c;
                VungleError error = (VungleError) d;
                BaseFullscreenAd$play$1.a(baseFullscreenAd, error);
                return;
            }
            case 3: {
                gg_2 instance = (gg_2) c;
                m5_2 response = (m5_2) d;
                gg_2.b(instance, response);
                return;
            }
            case 4: {
                pq0 instance = (pq0) c;
                View v = (View) d;
                pq0.b(instance, v);
                return;
            }
            default: {
                wf_2 instance = (wf_2) c;
                pm1 rf = (pm1) d;
                wf_2.g(instance, rf);
                return;
            }
        }
    }
}
