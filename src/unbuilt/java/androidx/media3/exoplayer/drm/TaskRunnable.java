/*
 * Runnable that stores a type code and two untyped arguments and, when run, casts them and
 * forwards them to one of eight calls. Code 0 dispatches through
 * DrmSessionEventListener.EventDispatcher, and code 1 joins an async return runnable with its
 * execution listener. Code 3 unpacks a Pair for a call on the enclosing object's field, and the
 * others pass ad state, an Intent, an error or a Set to their handlers.
 */
package androidx.media3.exoplayer.drm;

import android.content.Intent;
import android.util.Pair;

import com.amazon.aps.shared.util.ApsAsyncUtil;
import com.applovin.impl.adview.activity.b.a_2;
import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;
import com.vungle.ads.VungleError;
import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.p90;

import java.util.Set;

public final class TaskRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object second = this.second;
        Object first = this.first;
        // Codes 0 to 6 have explicit branches, and any other value, not only 7, runs the default
        // branch.
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second);
                return;
            case 1:
                ApsAsyncUtil.b((ApsAsyncUtil.ApsReturnRunnable) first, (ApsAsyncUtil.ApsExecutionListener) second);
                return;
            case 2:
                a_2.a((a_2) first, (String) second);
                return;
            case 3:
                com.google.android.exoplayer2.t_2.a_2 eventListener = (com.google.android.exoplayer2.t_2.a_2) first;
                // The Pair's first element must be an Integer, because the cast is unchecked until
                // the task runs.
                Pair pair = (Pair) second;
                eventListener.this$0.h.p((Integer) pair.first, (com.google.android.exoplayer2.source.i_2.b_2) pair.second);
                return;
            case 4:
                MobileFuseOmniAd.g((MobileFuseOmniAd) first, (MobileFuseOmniAd.AdState) second);
                return;
            case 5:
                com.my.tracker.obfuscated.b_2.a((com.my.tracker.obfuscated.b_2) first, (Intent) second);
                return;
            case 6:
                BannerAd$adPlayCallback$1.b((BannerAd) first, (VungleError) second);
                return;
            default:
                p90.n((Set) first, (gb0) second);
                return;
        }
    }
}
