/*
 * Appends the accepted value to the captured list, casting to ParseError for variant 0 and to
 * String for any other variant.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class StringRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public StringRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The list is raw, so both kinds of entry can share it; a value of the wrong kind throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((String) obj);
                return;
        }
    }
}
