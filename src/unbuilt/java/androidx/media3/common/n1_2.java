/*
 * A Runnable that carries a type code and two untyped objects, casting them when run executes and
 * passing them to one of four calls chosen by the code. Because the casts are deferred until run
 * executes, a mismatched target or argument surfaces only at that point, as a ClassCastException.
 */
package androidx.media3.common;

import android.util.Pair;

import com.amazon.aps.shared.util.ApsAsyncUtil;

public final class n1_2 implements Runnable {
    // Selects which action this runnable performs.
    public final int b;
    public final Object c;
    public final Object d;

    public n1_2(int type, Object target, Object argument) {
        this.b = type;
        this.c = target;
        this.d = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.b;
        Object argument = this.d;
        Object target = this.c;
        switch (type) {
            case 0:
                SimpleBasePlayer.C((SimpleBasePlayer) target, (mb.l_2) argument);
                return;
            case 1:
                ApsAsyncUtil.d((ApsAsyncUtil.ApsReturnRunnable) target, (ApsAsyncUtil.ApsExecutionListener) argument);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.a_2.j((com.applovin.impl.adview.p_2) target, (Runnable) argument);
                return;
            // Any code other than 0, 1 or 2 lands here. The argument must then be a Pair whose
            // first element is an Integer and whose second is an i_2.b_2, and both are passed to h
            // on the forwarder's enclosing instance.
            default: {
                com.google.android.exoplayer2.t_2.a_2 forwarder = (com.google.android.exoplayer2.t_2.a_2) target;
                Pair pair = (Pair) argument;
                forwarder.this$0.h.h((Integer) pair.first, (com.google.android.exoplayer2.source.i_2.b_2) pair.second);
                return;
            }
        }
    }
}
