/*
 * Routes accepted values for a captured list: variant 0 passes the list and an accepted Exception
 * to AdvertiserParser.a, and any other variant appends all elements of an accepted List.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class AdvertiserListRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public AdvertiserListRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Only 0 is matched, so 1, 2 or a negative number all take the addAll branch.
        switch (this.variant) {
            case 0:
                AdvertiserParser.a(this.list, (Exception) obj);
                return;
            default:
                this.list.addAll((List) obj);
                return;
        }
    }
}
