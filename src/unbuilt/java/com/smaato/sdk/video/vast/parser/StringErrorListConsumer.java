/*
 * Appends each accepted value to a captured list, cast to String when kind is 0 and to ParseError
 * for any other kind, so a value of the wrong type throws ClassCastException.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class StringErrorListConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    public final List list;

    public StringErrorListConsumer(List list, int i) {
        this.kind = i;
        this.list = list;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        List list = this.list;
        switch (i) {
            case 0:
                list.add((String) obj);
                return;
            // Covers every kind except 0.
            default:
                list.add((ParseError) obj);
                return;
        }
    }
}
