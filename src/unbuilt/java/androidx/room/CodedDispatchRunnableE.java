/*
 * Holds a target and a final integer code. When run() executes, it casts the target to the type
 * the chosen case needs and makes that single call.
 */
package androidx.room;

import com.inmobi.media.g6_2;
import com.ironsource.ld_2;
import com.ironsource.y7_2;
import com.my.target.m2_2;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableE implements Runnable {
    /**
     * Cases cover 0 to 5. Any other code, negative ones included, runs the default.
     */
    public final int code;
    public final Object target;

    public CodedDispatchRunnableE(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                MultiInstanceInvalidationClient.b((MultiInstanceInvalidationClient) target);
                return;
            // This case calls an instance method on the cast target instead of a static helper,
            // unlike the other cases.
            case 1:
                ((com.applovin.exoplayer2.ui.f_2) target).nt();
                return;
            case 2:
                com.inmobi.ads.controllers.e_2.u((com.inmobi.ads.controllers.e_2) target);
                return;
            case 3:
                g6_2.a((g6_2) target);
                return;
            // The target is cast to y7_2, while the static method called is declared on ld_2.
            case 4:
                ld_2.g((y7_2) target);
                return;
            case 5:
                m2_2.b((m2_2) target);
                return;
            default:
                io.bidmachine.rendering.internal.adform.video.a_2.g((io.bidmachine.rendering.internal.adform.video.a_2) target);
                return;
        }
    }
}
