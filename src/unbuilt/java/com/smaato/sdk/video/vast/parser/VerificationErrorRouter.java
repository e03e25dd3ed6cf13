/*
 * Variant 0 appends an accepted ParseError to the captured list, and any other variant hands the
 * list and an accepted Exception to VerificationParser.g.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class VerificationErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public VerificationErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Variant 1 or 5 takes the Exception path, where a value that is not an Exception throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            default:
                VerificationParser.g(this.list, (Exception) obj);
                return;
        }
    }
}
