/*
 * Defers a three-argument call chosen by an integer code. Each case casts the target and the two
 * other arguments to the types its method takes and makes one call. Code 4 alone does the work
 * inline: it reads a field from the target and calls a method on it with data from the other two
 * arguments.
 */
package androidx.room;

import android.util.Pair;

import io.bidmachine.media3.exoplayer.MediaSourceList;
import io.bidmachine.media3.exoplayer.source.MediaLoadData;

import java.util.List;

/** Runs one of several deferred actions on the target and two more arguments, chosen by the code. */
public final class CodedDispatchRunnableN implements Runnable {
    public final int code;
    public final Object target;
    public final Object second;
    /**
     * The meaning depends on the code: a List for code 0, an Exception for code 1, a Runnable for
     * codes 2 and 3, and a MediaLoadData for the default.
     */
    public final Object third;

    public CodedDispatchRunnableN(int code, Object target, Object second, Object third) {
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
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) target, (String) second, (List) third);
                return;
            case 1:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) target, (com.applovin.exoplayer2.d.g_2) second, (Exception) third);
                return;
            case 2:
                com.applovin.impl.mediation.g_2.s((com.applovin.impl.mediation.g_2) target, (com.applovin.impl.mediation.b.a_2) second, (Runnable) third);
                return;
            case 3:
                com.applovin.impl.sdk.b.b_2.e((com.applovin.impl.sdk.b.b_2) target, (com.applovin.impl.sdk.ad.e_2) second, (Runnable) third);
                return;
            case 4:
                com.google.android.exoplayer2.s_2 owner = (com.google.android.exoplayer2.s_2) target;
                com.google.common.collect.g_2.a_2 items = (com.google.common.collect.g_2.a_2) second;
                com.google.android.exoplayer2.source.i_2.b_2 periodId = (com.google.android.exoplayer2.source.i_2.b_2) third;
                // The owner's field c is read at run time, so the call goes to whatever object c
                // holds when the runnable executes, not when it was built.
                owner.c.j(items.h(), periodId);
                return;
            default:
                MediaSourceList.a_2.c((MediaSourceList.a_2) target, (Pair) second, (MediaLoadData) third);
                return;
        }
    }
}
