/*
 * Stores a target and an integer code for later. run() switches on the code, casts the target and
 * makes exactly one call on it.
 */
package androidx.room;

import com.chartboost.sdk.impl.cc_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.yandex.mobile.ads.impl.hq0;

import io.bidmachine.media3.ui.LegacyPlayerControlView;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableM implements Runnable {
    /**
     * Codes 0 to 3 have cases. Any other value reaches the default branch.
     */
    public final int code;
    public final Object target;

    public CodedDispatchRunnableM(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) target);
                return;
            case 1:
                cc_2.b((vl.a_2) target);
                return;
            case 2:
                TestSuiteActivity.c((TestSuiteActivity) target);
                return;
            case 3:
                hq0.d((hq0) target);
                return;
            // The default expects a LegacyPlayerControlView and calls its own hide() method
            // instead of a static helper.
            default:
                ((LegacyPlayerControlView) target).hide();
                return;
        }
    }
}
