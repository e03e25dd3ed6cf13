/*
 * Variant 0 appends every element of an accepted List to the captured list, and any other variant
 * hands the list with an accepted Exception to WrapperParser.d.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class WrapperErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public WrapperErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.variant) {
            case 0:
                // An empty accepted List leaves the captured list unchanged.
                this.list.addAll((List) obj);
                return;
            default:
                WrapperParser.d(this.list, (Exception) obj);
                return;
        }
    }
}
