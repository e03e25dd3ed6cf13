/*
 * Lets one list collect values by variant: 0 passes the list and an Exception to IconParser.e, 1
 * appends a ParseError, and any other variant appends a String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class IconErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public IconErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // A list shared by consumers of different variants can end up holding both ParseError and
        // String entries.
        switch (this.variant) {
            case 0:
                IconParser.e(this.list, (Exception) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((String) obj);
                return;
        }
    }
}
