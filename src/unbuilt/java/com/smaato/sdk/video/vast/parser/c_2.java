/*
 * Collects parse errors into one captured list. Mode 0 appends a single received ParseError, and
 * any other mode appends every element of a received list. Repeated calls therefore add to the
 * list rather than replace it.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class c_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public c_2(List list, int mode) {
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
                list.addAll((List) value);
                return;
        }
    }
}
