/*
 * Wraps one list. Mode 0 passes it with a received Exception to IconClicksParser.c. Any other mode
 * passes a received String and then the list to VastTreeParser.c.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class g1_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public g1_2(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                IconClicksParser.c(list, (Exception) value);
                return;
            default:
                VastTreeParser.c((String) value, list);
                return;
        }
    }
}
