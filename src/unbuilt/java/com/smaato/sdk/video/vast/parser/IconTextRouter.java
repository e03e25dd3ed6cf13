/*
 * Variant 0 passes the captured list and an accepted Exception to IconParser.d; any other variant
 * appends the accepted String to that list.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class IconTextRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public IconTextRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                IconParser.d(this.list, (Exception) obj);
                return;
            default:
                // Casting null succeeds, so a null value reaches add as a null entry.
                this.list.add((String) obj);
                return;
        }
    }
}
