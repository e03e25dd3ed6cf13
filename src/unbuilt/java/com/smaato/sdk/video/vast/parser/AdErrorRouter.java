/*
 * Wraps a shared list as a Consumer: variant 0 hands the list and an accepted Exception to
 * AdParser.c, 1 appends every element of an accepted List, and any other variant appends one
 * ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class AdErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public AdErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Any variant other than 0 or 1, such as 2 or -1, takes the default branch; a value of the
        // wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                AdParser.c(this.list, (Exception) obj);
                return;
            case 1:
                this.list.addAll((List) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}
