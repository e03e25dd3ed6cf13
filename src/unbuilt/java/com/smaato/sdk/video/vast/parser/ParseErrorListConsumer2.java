/*
 * Acts on one captured list by kind: kind 0 appends a ParseError, kind 1 appends a String, and any
 * other kind forwards the list and an exception to ViewableImpressionParser.d.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ParseErrorListConsumer2 implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final List list;

    public ParseErrorListConsumer2(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List list = this.list;
        switch (i) {
            case 0:
                list.add((ParseError) obj);
                return;
            // This case and case 0 put different element types into the list, so what the list
            // holds depends on the kind each instance was built with.
            case 1:
                list.add((String) obj);
                return;
            default:
                ViewableImpressionParser.d(list, (Exception) obj);
                return;
        }
    }
}
