/*
 * Packs an object and an integer selector so that one Runnable type can carry seven different
 * deferred calls. run() casts the held object to the type its case expects and hands it on. The
 * constructor only stores both final fields, so the selector must match the object's type or run()
 * throws ClassCastException.
 */
package androidx.compose.material.ripple;

import android.content.SharedPreferences;

import androidx.room.QueryInterceptorStatement;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.yandex.div.histogram.DefaultTaskExecutor;

import io.bidmachine.media3.exoplayer.StreamVolumeManager;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

public final class a_2 implements Runnable {
    /**
     * Selector for run(): 0 through 5 each pick a named case; any other value, including a
     * negative one, reaches the default case.
     */
    public final int b;
    public final Object c;

    public a_2(Object target, int index) {
        this.b = index;
        this.c = target;
    }

    // Runs the action selected by b on the object held in c.
    @Override // java.lang.Runnable
    public final void run() {
        int index = this.b;
        Object target = this.c;
        switch (index) {
            case 0:
                RippleHostView.a((RippleHostView) target);
                return;
            case 1:
                QueryInterceptorStatement.a((QueryInterceptorStatement) target);
                return;
            // Commits on whatever thread runs this Runnable, and the boolean result of commit() is
            // dropped.
            case 2:
                ((SharedPreferences.Editor) target).commit();
                return;
            case 3:
                BannerAd$adPlayCallback$1.a((BannerAd) target);
                return;
            case 4:
                DefaultTaskExecutor.a((vl.a_2) target);
                return;
            case 5:
                StreamVolumeManager.b_2.a((StreamVolumeManager) target);
                return;
            // Any selector outside 0..5 lands here and still casts to HyBidLocationManager.
            default:
                HyBidLocationManager.b((HyBidLocationManager) target);
                return;
        }
    }
}
