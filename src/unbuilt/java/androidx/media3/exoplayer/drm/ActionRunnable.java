/*
 * Runnable that carries a type code and two untyped arguments. When run, it casts the arguments
 * and passes them to one of five calls. The code is fixed at construction, so the caller must pair
 * it with arguments of matching types; a mismatch shows up only when the task runs, as
 * ClassCastException.
 */
package androidx.media3.exoplayer.drm;

import android.util.Pair;

import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.yandex.mobile.ads.impl.n9_2;
import com.yandex.mobile.ads.impl.p9_2;

import na.o0_2;

public final class ActionRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public ActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Codes 0 to 3 have explicit branches, and any other value falls to the default branch.
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            case 1:
                com.google.android.exoplayer2.t_2.a_2 eventListener = (com.google.android.exoplayer2.t_2.a_2) first;
                // The Pair's first element must be an Integer and its second the expected
                // identifier type. Both are forwarded to a call on a field reached through the
                // enclosing instance.
                Pair pair = (Pair) second;
                eventListener.this$0.h.u((Integer) pair.first, (com.google.android.exoplayer2.source.i_2.b_2) pair.second);
                return;
            case 2:
                oa.o_2.a_2 eventDispatcher = (oa.o_2.a_2) first;
                Exception error = (Exception) second;
                int ignored = o0_2.a;
                eventDispatcher.b.onVideoCodecError(error);
                return;
            case 3:
                MobileFuseOmniAd.i((MobileFuseOmniAd) first, (MobileFuseOmniAd.Position) second);
                return;
            default:
                p9_2.b((p9_2) first, (n9_2) second);
                return;
        }
    }
}
