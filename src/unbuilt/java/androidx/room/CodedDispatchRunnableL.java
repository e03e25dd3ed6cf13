/*
 * Maps a final integer code to one of several single-argument calls. When run() executes, it casts
 * the stored target to the type that call takes and performs the call.
 */
package androidx.room;

import com.applovin.impl.sdk.af_2;
import com.smaato.sdk.core.dnsbasedresource.VersionBasedDnsResourceCache;
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView;
import com.yandex.mobile.ads.impl.hq0;
import com.yandex.mobile.ads.impl.v31;
import com.yandex.mobile.ads.impl.za_2;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableL implements Runnable {
    /**
     * Codes 0 to 6 select named cases. Any other value, negative ones included, falls through to
     * the default.
     */
    public final int code;
    public final Object target;

    public CodedDispatchRunnableL(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.c((QueryInterceptorDatabase) target);
                return;
            case 1:
                // The target is cast to n_2 but handed to a static method declared on af_2.
                af_2.b((com.applovin.impl.sdk.n_2) target);
                return;
            case 2:
                com.chartboost.sdk.impl.c_2.a((com.chartboost.sdk.impl.c_2) target);
                return;
            case 3:
                VersionBasedDnsResourceCache.b((VersionBasedDnsResourceCache) target);
                return;
            case 4:
                DivLineHeightTextView.a((DivLineHeightTextView) target);
                return;
            case 5:
                hq0.g((hq0) target);
                return;
            case 6:
                v31.h((v31) target);
                return;
            // Unlisted codes need a vl.a_2 target here, or run() throws ClassCastException.
            default:
                za_2.b((vl.a_2) target);
                return;
        }
    }
}
