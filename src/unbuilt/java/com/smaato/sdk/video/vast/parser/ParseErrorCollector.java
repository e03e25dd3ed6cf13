/*
 * Appends every accepted value, cast to ParseError, to the captured list, whatever variant was
 * given.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ParseErrorCollector implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public ParseErrorCollector(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // A value of another type throws ClassCastException and leaves the list unchanged.
        this.list.add((ParseError) obj);
    }
}
