/*
 * Captures two objects, b and c, and serves four interfaces with no selector. Each method casts b
 * and c to its own pair of types, so only the method matching what was passed in can run without a
 * ClassCastException.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VideoClicksParser;
import com.yandex.mobile.ads.impl.gb0;
import com.yandex.mobile.ads.impl.q4_2;
import com.yandex.mobile.ads.impl.s4_2;

import java.util.List;

import model.Request;
import scheduling.Scheduler;
import sync.SyncGuard;

public final class c_2 implements p_2.a_2, SyncGuard.Action, NonNullConsumer, q4_2.a_2 {
    public final Object b;
    public final Object c;

    public c_2(Object o, Object o1) {
        b = o;
        c = o1;
    }

    @Override
    public void a() {
        s4_2.c((s4_2) b, (gb0) c);
    }

    @Override
    public void accept(Object o) {
        VideoClicksParser.d((List) b, (List) c, (ParseResult) o);
    }

    @Override
    public Object execute() {
        Scheduler scheduler = (Scheduler) this.b;
        Request request = (Request) c;
        // Returns whatever the scheduler's handler produces for the request as the guarded
        // action's result.
        return scheduler.handler.handle(request);
    }

    @Override
    public void invoke(Object o) {
        a_2.L((b_2.a_2) b, (Exception) c, (b_2) o);
    }
}
