/*
 * Bundles a selector b and two objects c and d so that one class can serve four interfaces. invoke
 * is the only method that reads b, picking a_2.S or rr.Q. a and accept each call one fixed static
 * method, casting c and d to types of their own.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;
import com.yandex.mobile.ads.impl.ke0;
import com.yandex.mobile.ads.impl.rr;
import com.yandex.mobile.ads.impl.z9_2;

import java.util.List;

public final class m_2 implements p_2.a_2, NonNullConsumer, TabTitlesLayoutView.OnScrollChangedListener, ke0.a_2 {
    // selects the target that invoke forwards to
    public final int b;
    public final Object c;
    public final Object d;

    public m_2(int b, Object c, Object d) {
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public final void a() {
        DivTabsBinder.b((DivTabsBinder) c, (Div2View) d);
    }

    @Override
    public final void accept(Object o) {
        CreativeParser.b((Creative.Builder) c, (List) d, (ParseResult) o);
    }

    @Override
    public final void invoke(Object o) {
        int b = this.b;
        Object d = this.d;
        Object c = this.c;
        // Case 0 treats d as an e_2 value, while every other b, such as 1, treats d as a String
        // for rr.Q.
        switch (b) {
            case 0:
                a_2.S((b_2.a_2) c, (com.applovin.exoplayer2.c.e_2) d, (b_2) o);
                return;
            default:
                rr.Q((z9_2.a_2) c, (String) d, (z9_2) o);
                return;
        }
    }
}
