/*
 * Holds a selector and two captured objects so that one instance can act for any of three
 * interfaces. invoke picks a static target by b and passes it c, d and its argument, while then
 * ignores b and forwards c, the task and d.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import java.util.Map;

public final class a0_2 implements p_2.a_2, Continuation, ke0.a_2 {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;
    public final Object d;

    public a0_2(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object d = this.d;
        Object c = this.c;
        // Only b == 0 is matched, so any other value, such as 1 or 5, reaches rr.y.
        switch (b) {
            case 0:
                a_2.w((b_2.a_2) c, (com.applovin.exoplayer2.m.o_2) d, (b_2) o);
                return;
            default:
                rr.y((z9_2.a_2) c, (Exception) d, (z9_2) o);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.c_2 c = (com.google.firebase.remoteconfig.internal.c_2) this.c;
        Map d = (Map) this.d;
        int[] j = com.google.firebase.remoteconfig.internal.c_2.j;
        return c.b(0L, task, d);
    }
}
