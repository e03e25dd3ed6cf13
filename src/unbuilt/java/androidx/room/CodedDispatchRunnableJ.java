/*
 * Turns a target and an integer code into a Runnable. run() picks one call by the code, casts the
 * target to match and makes the call. Casting waits until run(), so a wrong target type fails only
 * when the runnable executes.
 */
package androidx.room;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.smaato.sdk.core.dnsbasedresource.ExpirationBasedDnsResourceCache;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.vungle.ads.internal.util.ActivityManager;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableJ implements Runnable {
    /**
     * Cases exist for 0 to 5. Any other value takes the default branch.
     */
    public final int code;
    public final Object target;

    /**
     * The target comes before the code here, the opposite of the argument order in the
     * multi-argument runnables.
     */
    public CodedDispatchRunnableJ(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) target);
                return;
            case 1:
                ApsInterstitialActivity.b((ApsInterstitialActivity) target);
                return;
            case 2:
                ExpirationBasedDnsResourceCache.a((ExpirationBasedDnsResourceCache) target);
                return;
            case 3:
                ProcessLifecycleOwner.a((ProcessLifecycleOwner) target);
                return;
            // Notifies the listener directly through its interface method, not through a static
            // helper.
            case 4:
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
            case 5:
                ActivityManager.a((ActivityManager) target);
                return;
            default:
                io.bidmachine.media3.exoplayer.source.n_2.b((io.bidmachine.media3.exoplayer.source.n_2) target);
                return;
        }
    }
}
