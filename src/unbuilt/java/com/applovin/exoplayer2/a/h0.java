package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.koushikdutta.quack.JavaObject;
import com.koushikdutta.quack.MemoizeFunc;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.yandex.mobile.ads.impl.et1;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import java.lang.reflect.Method;
import java.util.List;

/**
 * One class stands in for four interfaces, holding a selector b and two objects c and d. invoke
 * chooses between a_2.t and rr.S by b. accept and process ignore b and cast c to a builder and to
 * a Method array respectively, so one instance cannot satisfy both accept and process.
 */
public final class h0 implements p_2.a_2, MemoizeFunc, NonNullConsumer, ke0.a_2 {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;
    public final Object d;

    public h0(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void accept(Object o) {
        CompanionParser.e((Companion.Builder) c, (List) d, (ParseResult) o);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object d = this.d;
        Object c = this.c;
        switch (b) {
            case 0:
                a_2.t((b_2.a_2) c, (com.applovin.exoplayer2.c.e_2) d, (b_2) o);
                return;
            default:
                rr.S((z9_2.a_2) c, (et1) d, (z9_2) o);
                return;
        }
    }

    @Override
    public final Object process() {
        // Here c is read as a Method array and d as a String, unlike in invoke and accept, so the
        // constructor arguments must suit this method when the instance is used as a MemoizeFunc.
        return JavaObject.d((Method[]) c, (String) d);
    }
}
