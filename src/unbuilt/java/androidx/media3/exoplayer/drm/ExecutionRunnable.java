/*
 * Runnable that holds a type code and three untyped arguments and, when run, casts them and
 * forwards them to one of three static calls. Code 0 reports an Exception through
 * DrmSessionEventListener.EventDispatcher together with its listener. Code 1 calls a helper with a
 * Set and two other values, and any other code passes a Context among its arguments.
 */
package androidx.media3.exoplayer.drm;

import android.content.Context;

import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.mq1;
import com.yandex.mobile.ads.impl.p90;

import io.bidmachine.ads.networks.gam.x_2;

import java.util.Set;

public final class ExecutionRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public final Object third;

    public ExecutionRunnable(int type, Object first, Object second, Object third) {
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
        // The three arguments are cast only here, so their types must match the code chosen at
        // construction.
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, (Exception) third);
                return;
            case 1:
                p90.m((Set) first, (gb0) second, (mq1) third);
                return;
            default:
                io.bidmachine.ads.networks.gam.k_2.a((io.bidmachine.ads.networks.gam.k_2) first, (Context) second, (x_2) third);
                return;
        }
    }
}
