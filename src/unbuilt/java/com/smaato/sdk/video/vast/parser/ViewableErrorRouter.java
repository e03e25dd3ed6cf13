/*
 * Dispatches on variant over one list: 0 appends a ParseError, 1 appends a String, and any other
 * value passes the list with an accepted Exception to ViewableImpressionParser.b.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class ViewableErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public ViewableErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Variants 0 and 1 both append directly, so a shared list may collect ParseError and
        // String entries together.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            case 1:
                this.list.add((String) obj);
                return;
            default:
                ViewableImpressionParser.b(this.list, (Exception) obj);
                return;
        }
    }
}
