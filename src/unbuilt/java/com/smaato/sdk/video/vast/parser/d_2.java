/*
 * Wraps one list and handles the received value by mode. Modes 0 and 3 append a ParseError, mode 1
 * and any mode above 3 append every element of a received list, and mode 2 passes an Exception to
 * InLineParser.c.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class d_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public d_2(List list, int mode) {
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
            case 1:
                list.addAll((List) value);
                return;
            case 2:
                InLineParser.c(list, (Exception) value);
                return;
            case 3:
                list.add((ParseError) value);
                return;
            // Modes 4 and above, and negative modes, all take this branch.
            default:
                list.addAll((List) value);
                return;
        }
    }
}
