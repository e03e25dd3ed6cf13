/*
 * Wraps one list for a Consumer callback. Mode 0 and every mode above 1 append the received
 * ParseError, and mode 1 hands the list and a received Exception to IconParser.f.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class b0_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public b0_2(List list, int mode) {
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
                IconParser.f(list, (Exception) value);
                return;
            // Same effect as mode 0, and also reached by negative modes.
            default:
                list.add((ParseError) value);
                return;
        }
    }
}
