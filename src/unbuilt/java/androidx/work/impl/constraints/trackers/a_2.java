/*
 * Defers a two-argument static call behind a Runnable: the constructor records an action code and
 * two untyped objects, and run() casts both to the types the chosen case expects before calling
 * it.
 */
package androidx.work.impl.constraints.trackers;

import android.content.Context;

import com.inmobi.media.w0$c;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAd$adPlayCallback$1;
import com.vungle.ads.VungleError;

import java.util.List;

// Runs the callback selected by b with the objects held in c_4 and d.
public final class a_2 implements Runnable {
    public final int b;
    public final Object c_4;
    public final Object d;

    public a_2(int action, Object first, Object second) {
        this.b = action;
        this.c_4 = first;
        this.d = second;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object second = this.d;
        Object first = this.c_4;
        // Codes 0 and 1 have cases; 2 and every other value take the default, which needs an ad as
        // the first object and an error as the second.
        switch (action) {
            case 0:
                ConstraintTracker.a((List) first, (ConstraintTracker) second);
                return;
            case 1:
                w0$c.a((Context) first, (w0$c) second);
                return;
            default:
                NativeAd$adPlayCallback$1.b((NativeAd) first, (VungleError) second);
                return;
        }
    }
}
