/*
 * Wraps one deferred action in a Runnable whose integer code chooses among four static calls, each
 * given the single stored target cast to the type it needs.
 */
package androidx.room;

import com.yandex.mobile.ads.impl.ic1;

import java.util.HashMap;
import java.util.zip.ZipInputStream;

import utils.IoUtils;

// Runs the callback selected by b on the object held in c.
public final class s_2 implements Runnable {
    public final int b;
    public final Object c;

    public s_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        // Codes 0, 1 and 2 have their own cases; 3 and any other code take the default.
        switch (action) {
            case 0:
                QueryInterceptorStatement.e((QueryInterceptorStatement) target);
                return;
            case 1:
                ZipInputStream zipInputStream = (ZipInputStream) target;
                HashMap cache = com.airbnb.lottie.q_2.a;
                // Runnable.run() cannot declare IOException, so the stream is closed through a
                // helper rather than by calling close() directly.
                IoUtils.closeQuietly(zipInputStream);
                return;
            case 2:
                com.applovin.impl.sdk.c_2.a((com.applovin.impl.sdk.c_2) target);
                return;
            default:
                ic1.b_2.b((ic1) target);
                return;
        }
    }
}
