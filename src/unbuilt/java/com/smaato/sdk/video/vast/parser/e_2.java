/*
 * Wraps one list. Mode 0 appends a received ParseError and mode 1 appends every element of a
 * received list. Any other mode passes a received Exception with the list to
 * StaticResourceParser.b.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class e_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public e_2(List list, int mode) {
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
            default:
                StaticResourceParser.b(list, (Exception) value);
                return;
        }
    }
}
