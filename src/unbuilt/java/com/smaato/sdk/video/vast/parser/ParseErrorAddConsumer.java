/*
 * Collects parse errors: each accepted value is cast to ParseError and appended to the captured
 * list, so the caller's list grows by one entry per call.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ParseErrorAddConsumer implements Consumer {
    public final int kind;
    public final List list;

    public ParseErrorAddConsumer(ArrayList list2, int i) {
        this.kind = i;
        this.list = list2;
    }

    @Override
    public final void accept(Object obj) {
        this.list.add((ParseError) obj);
    }
}
