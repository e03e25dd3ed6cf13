/*
 * Dispatches on variant over one list: 0 hands the list and an Exception to IconParser.a, 1 hands
 * them to MediaFileParser.c, and any other value appends the accepted String.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class IconMediaRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public IconMediaRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Both Exception branches cast before the call, so a String given to variant 0 or 1 throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                IconParser.a(this.list, (Exception) obj);
                return;
            case 1:
                MediaFileParser.c(this.list, (Exception) obj);
                return;
            default:
                this.list.add((String) obj);
                return;
        }
    }
}
