/*
 * Carries a selector b and three captured objects for three interfaces. invoke uses b to choose a
 * static target and passes it c, d, e and its argument. process ignores b, hands c, d and e to
 * JavaMethodObject.a and returns that result as the memoized value.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.l.p_2;
import com.koushikdutta.quack.JavaMethodObject;
import com.koushikdutta.quack.MemoizeFunc;
import com.yandex.mobile.ads.impl.ai0;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.oe0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class e0_2 implements p_2.a_2, MemoizeFunc, ke0.a_2 {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;
    public final Object d;
    public final Object e;

    public e0_2(int b, Object c, Object d, Object e) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object e = this.e;
        Object d = this.d;
        Object c = this.c;
        // Only case 0 is matched, so b values like 1 or 9 all fall to rr.E. Each branch casts its
        // inputs, so a wrong pairing throws ClassCastException.
        switch (b) {
            case 0:
                a_2.K((b_2.a_2) c, (j) d, (com.applovin.exoplayer2.h.m_2) e, (b_2) o);
                return;
            default:
                rr.E((z9_2.a_2) c, (oe0) d, (ai0) e, (z9_2) o);
                return;
        }
    }

    @Override
    public final Object process() {
        return JavaMethodObject.a((JavaMethodObject) c, (Method[]) d, (ArrayList) e);
    }
}
