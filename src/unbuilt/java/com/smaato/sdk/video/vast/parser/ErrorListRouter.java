/*
 * Feeds a shared list through accept: variant 0 appends every element of an accepted List, while 1
 * and any other variant each append a single ParseError.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ErrorListRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public ErrorListRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Case 1 and the default perform the same add, so 1, 2 and -3 give the same result.
        switch (this.variant) {
            case 0:
                this.list.addAll((List) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((ParseError) obj);
                return;
        }
    }
}
