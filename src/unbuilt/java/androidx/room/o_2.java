/*
 * Packs one deferred action into a Runnable: the constructor stores an action code and a single
 * untyped target, and run() switches on that code, casts the target and passes it to the matching
 * static method. Callers must pair each code with a target of the type its case casts to, or run()
 * throws ClassCastException when it executes rather than when the Runnable is built.
 */
package androidx.room;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.yandex.mobile.ads.impl.ve_2;

import net.pubnative.lite.sdk.interstitial.activity.VastInterstitialActivity;

// Runs the callback selected by b on the object held in c.
public final class o_2 implements Runnable {
    public final int b;
    public final Object c;

    public o_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        // Codes 0 through 5 each have their own case; any other value, such as 6 or -1, falls to
        // the default branch.
        switch (action) {
            case 0:
                QueryInterceptorStatement.c((QueryInterceptorStatement) target);
                return;
            case 1:
                MaxAdPlacer.b((MaxAdPlacer) target);
                return;
            case 2:
                MobileFuseOmniAd.a((MobileFuseOmniAd) target);
                return;
            case 3:
                LinkHandler.d((Runnable) target);
                return;
            case 4:
                AnalyticsClient.c((VungleThreadPoolExecutor) target);
                return;
            case 5:
                ve_2.d((ve_2) target);
                return;
            default:
                VastInterstitialActivity.c((VastInterstitialActivity) target);
                return;
        }
    }
}
