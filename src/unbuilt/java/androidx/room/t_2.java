/*
 * Holds one deferred callback: the constructor records an action code and a target, and run()
 * dispatches on the code to one of nine static methods, first casting the target to that method's
 * parameter type. The code and target type must agree, or the cast throws ClassCastException when
 * the Runnable finally runs, away from the place where it was built.
 */
package androidx.room;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.ironsource.yc_2;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

// Runs the callback selected by b on the object held in c.
public final class t_2 implements Runnable {
    public final int b;
    public final Object c;

    public t_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        // Codes 0 to 7 each have a case; 8 and any unlisted value fall to the default.
        switch (action) {
            case 0:
                RoomTrackingLiveData.a((RoomTrackingLiveData) target);
                return;
            case 1:
                MaxAdViewImpl.i((MaxAdViewImpl) target);
                return;
            case 2:
                com.applovin.impl.sdk.d.d_2.a((com.applovin.impl.sdk.d.d_2) target);
                return;
            case 3:
                com.inmobi.media.a_2.b((com.inmobi.media.a_2) target);
                return;
            case 4:
                yc_2.b((yc_2) target);
                return;
            case 5:
                com.my.tracker.obfuscated.a_2.d((com.my.tracker.obfuscated.a_2) target);
                return;
            case 6:
                // The target is cast to BannerAd even though the static helper lives on the
                // callback class, so the object passed in must be the ad itself, not its callback.
                BannerAd$adPlayCallback$1.f((BannerAd) target);
                return;
            case 7:
                DashMediaSource.b((DashMediaSource) target);
                return;
            default:
                HyBidLocationManager.c((HyBidLocationManager) target);
                return;
        }
    }
}
