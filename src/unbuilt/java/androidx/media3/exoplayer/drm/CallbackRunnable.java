/*
 * Runnable that stores a type code and two untyped arguments. On run it casts them and forwards
 * them to one of three static calls: code 0 targets DrmSessionEventListener.EventDispatcher, code
 * 1 an ad-view helper, and any other code a call that takes a Set.
 */
package androidx.media3.exoplayer.drm;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.p90;

import java.util.Set;

public final class CallbackRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public CallbackRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Argument types are checked only at run time, so a wrong pairing throws
        // ClassCastException when the task executes, not when it is built.
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            case 1:
                MaxAdViewImpl.k((MaxAdViewImpl) first, (com.applovin.impl.mediation.b.b_2) second);
                return;
            default:
                p90.r((Set) first, (gb0) second);
                return;
        }
    }
}
