/*
 * Feeds a shared list by variant: 0 appends a ParseError, 1 appends every element of an accepted
 * List, and any other value appends a String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class StringErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public StringErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Variants above 1 and negative variants both reach the String branch, for example 2 and
        // -1.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            case 1:
                this.list.addAll((List) obj);
                return;
            default:
                this.list.add((String) obj);
                return;
        }
    }
}
