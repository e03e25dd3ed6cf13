/*
 * Holds two objects and a selector so that one of three two-argument calls can run later as a
 * Runnable. run() casts c and d to the types for case b and passes both to one static method. The
 * fields are fixed at construction.
 */
package com.amazon.device.ads;

import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.p90;

import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Map;
import java.util.Set;

public final class j implements Runnable {

    // Selects which action run() performs on c and d.
    public final int b;
    /**
     * The first argument of the call, usually the instance that is acted on. Its type must match
     * the cast for case b.
     */
    public final Object c;
    /**
     * The second argument, cast separately in each case. A type mismatch throws
     * ClassCastException.
     */
    public final Object d;

    public j(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        // Any b other than 0 or 1 goes to the default branch, which expects an EventDispatcher and
        // a DrmSessionEventListener.
        switch (b) {
            case 0: {
                DTBAdMRAIDBannerController instance = (DTBAdMRAIDBannerController) c;
                DTBAdMRAIDBannerController.e(instance, (Map) d);
                return;
            }
            case 1: {
                // In this case c is a Set and d is a gb0, passed in that order to p90.q.
                Set key = (Set) c;
                gb0 value = (gb0) d;
                p90.q(key, value);
                return;
            }
            default: {
                DrmSessionEventListener.EventDispatcher instance = (DrmSessionEventListener.EventDispatcher) c;
                DrmSessionEventListener eventListener = (DrmSessionEventListener) d;
                DrmSessionEventListener.EventDispatcher.e(instance, eventListener);
                return;
            }
        }
    }
}
