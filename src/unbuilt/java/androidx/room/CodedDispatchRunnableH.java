/*
 * Defers one three-argument call. Code 0 passes a QueryInterceptorDatabase, a String and an
 * Object[] to QueryInterceptorDatabase.d. Any other code passes the target, a network i_2 object
 * and a postback listener to ae_2.c.
 */
package androidx.room;

import com.applovin.impl.sdk.ae_2;
import com.applovin.sdk.AppLovinPostbackListener;

/** Runs one of several deferred actions on the target and two more arguments, chosen by the code. */
public final class CodedDispatchRunnableH implements Runnable {
    /**
     * Only 0 is matched explicitly, so every nonzero code, negative ones included, takes the
     * default branch.
     */
    public final int code;
    public final Object target;
    public final Object second;
    public final Object third;

    public CodedDispatchRunnableH(int code, Object target, Object second, Object third) {
        this.code = code;
        this.target = target;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object third = this.third;
        Object second = this.second;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.d((QueryInterceptorDatabase) target, (String) second, (Object[]) third);
                return;
            default:
                ae_2.c((ae_2) target, (com.applovin.impl.sdk.network.i_2) second, (AppLovinPostbackListener) third);
                return;
        }
    }
}
