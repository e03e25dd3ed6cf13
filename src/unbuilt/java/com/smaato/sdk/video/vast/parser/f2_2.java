/*
 * Serves two callback interfaces over the same two captured objects. accept() passes a
 * Wrapper.Builder, a list and the received ParseResult to WrapperParser.i. invoke() passes a
 * z9_2.a_2, a Metadata and the received z9_2 to rr.b0.
 */
package com.smaato.sdk.video.vast.parser;

import com.monetization.ads.exo.metadata.Metadata;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import java.util.List;

public final class f2_2 implements NonNullConsumer, ke0.a_2 {
    public final Object b;
    public final Object c;

    public f2_2(Object first, Object second) {
        this.b = first;
        this.c = second;
    }

    @Override
    public final void accept(Object value) {
        WrapperParser.i((Wrapper.Builder) this.b, (List) this.c, (ParseResult) value);
    }

    @Override
    public final void invoke(Object value) {
        rr.b0((z9_2.a_2) this.b, (Metadata) this.c, (z9_2) value);
    }
}
