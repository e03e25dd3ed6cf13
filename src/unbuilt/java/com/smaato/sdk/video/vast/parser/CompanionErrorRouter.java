/*
 * Gives a shared list three accept behaviours chosen by variant: 0 passes the list and an
 * Exception to CompanionParser.b, 1 appends a single ParseError, and any other value appends all
 * elements of an accepted List.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class CompanionErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public CompanionErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                CompanionParser.b(this.list, (Exception) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            default:
                // An empty accepted List leaves the shared list unchanged.
                this.list.addAll((List) obj);
                return;
        }
    }
}
