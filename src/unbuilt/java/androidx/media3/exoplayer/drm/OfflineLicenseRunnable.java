/*
 * Runnable that keeps a type code and three untyped arguments and on run casts them and forwards
 * them to one of two static calls. Code 0 serves OfflineLicenseHelper by passing a DrmSession, the
 * helper and a second value. Any other code forwards an object, an Activity and a nested callback.
 */
package androidx.media3.exoplayer.drm;

import android.app.Activity;

import mb.p_2;

public final class OfflineLicenseRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public OfflineLicenseRunnable(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                OfflineLicenseHelper helper = (OfflineLicenseHelper) first;
                p_2 future = (p_2) second;
                // The call takes the session first even though it is the third stored argument, so
                // construction order is helper, second value, then session.
                OfflineLicenseHelper.a((DrmSession) third, helper, future);
                return;
            default:
                com.applovin.impl.privacy.a.c_2.f((com.applovin.impl.privacy.a.c_2) first, (Activity) second, (com.applovin.impl.privacy.a.c_2.b_2) third);
                return;
        }
    }
}
