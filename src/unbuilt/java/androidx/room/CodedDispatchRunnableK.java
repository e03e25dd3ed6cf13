/*
 * Defers a call that takes the target and two more arguments, chosen by the code when run()
 * executes. Each case casts all three objects to its method's parameter types and passes them on
 * in order. The casts happen only at run time, so mismatched arguments throw ClassCastException
 * then, not when the runnable is built.
 */
package androidx.room;

import android.app.Activity;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;

/** Runs one of several deferred actions on the target and two more arguments, chosen by the code. */
public final class CodedDispatchRunnableK implements Runnable {
    public final int code;
    public final Object target;
    public final Object second;
    public final Object third;

    public CodedDispatchRunnableK(int code, Object target, Object second, Object third) {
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
                QueryInterceptorDatabase.a((QueryInterceptorDatabase) target, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 1:
                com.applovin.impl.mediation.g_2.o((com.applovin.impl.mediation.g_2) target, (MaxAdapterResponseParameters) second, (Activity) third);
                return;
            // Any code other than 0 and 1 ends here, with the target as an initialization
            // listener, the second argument as an error and the third as a String.
            default:
                SdkProperties.a((IUnityAdsInitializationListener) target, (UnityAds.UnityAdsInitializationError) second, (String) third);
                return;
        }
    }
}
