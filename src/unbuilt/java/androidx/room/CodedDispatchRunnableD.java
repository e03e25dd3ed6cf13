/*
 * Wraps a target and an integer code as a Runnable. run() uses the code to pick one call, casts
 * the target to the type that call takes and performs it once per run.
 */
package androidx.room;

import com.ironsource.ld_2;
import com.mobilefuse.sdk.AdmCacheMonitor;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableD implements Runnable {
    /**
     * Codes 0 to 4 map to named cases. Every other value takes the default branch.
     */
    public final int code;
    public final Object target;

    public CodedDispatchRunnableD(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                MultiInstanceInvalidationClient.a((MultiInstanceInvalidationClient) target);
                return;
            case 1:
                com.applovin.exoplayer2.ui.f_2.u((com.applovin.exoplayer2.ui.f_2) target);
                return;
            case 2:
                com.five_corp.ad.internal.movie.exoplayer.a_2.o((com.five_corp.ad.internal.movie.exoplayer.a_2) target);
                return;
            case 3:
                ld_2.f((ld_2) target);
                return;
            case 4:
                AdmCacheMonitor.c((AdmCacheMonitor) target);
                return;
            // The default expects an adform video a_2 target. Any other type fails with
            // ClassCastException at run time.
            default:
                io.bidmachine.rendering.internal.adform.video.a_2.f((io.bidmachine.rendering.internal.adform.video.a_2) target);
                return;
        }
    }
}
