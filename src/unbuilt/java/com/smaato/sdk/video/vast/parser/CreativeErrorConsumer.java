/*
 * All three kinds act on one shared list: kind 0 forwards it with an exception to
 * CreativeParser.a, kind 1 appends a single ParseError, and any other kind appends every element
 * of a list argument.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class CreativeErrorConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final List list;

    public CreativeErrorConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List list = this.list;
        switch (i) {
            case 0:
                CreativeParser.a(list, (Exception) obj);
                return;
            case 1:
                list.add((ParseError) obj);
                return;
            // Elements are appended in the argument list's iteration order, after any already
            // present.
            default:
                list.addAll((List) obj);
                return;
        }
    }
}
