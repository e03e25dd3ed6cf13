/*
 * Wraps one list, taken as an ArrayList but held as a List. In mode 0, accept() passes a received
 * Exception with it to ExtensionParser.b. In any other mode, it appends a received ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class d1_2 implements Consumer {
    // Selects which call accept() forwards to.
    public final int a;
    public final List b;

    public d1_2(ArrayList list, int mode) {
        this.a = mode;
        this.b = list;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.a;
        List list = this.b;
        switch (mode) {
            case 0:
                ExtensionParser.b(list, (Exception) value);
                return;
            default:
                list.add((ParseError) value);
                return;
        }
    }
}
