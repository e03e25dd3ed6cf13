/*
 * Wraps one list. In mode 0, accept() appends a received ParseError to it. In any other mode, it
 * passes the list and a received Exception to ViewableImpressionParser.c.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class a0_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public a0_2(List list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                list.add((ParseError) value);
                return;
            default:
                ViewableImpressionParser.c(list, (Exception) value);
                return;
        }
    }
}
