/*
 * Runs one deferred call on a stored target when executed. The call is chosen by a final integer
 * code fixed at construction, and the target is cast to that call's parameter type.
 */
package androidx.room;

import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableI implements Runnable {
    /**
     * Codes 0 to 3 have cases. All others reach the default, which needs an n_2 media source
     * target.
     */
    public final int code;
    public final Object target;

    public CodedDispatchRunnableI(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.i((QueryInterceptorDatabase) target);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.t((com.inmobi.ads.controllers.e_2) target);
                return;
            case 2:
                ExpirationBasedDnsResourceCache.b((ExpirationBasedDnsResourceCache) target);
                return;
            // Calls the interactor's own method directly instead of a static helper.
            case 3:
                ((MraidInteractor) target).handleVisibilityParamsCheck();
                return;
            default:
                io.bidmachine.media3.exoplayer.source.n_2.d((io.bidmachine.media3.exoplayer.source.n_2) target);
                return;
        }
    }
}
