/*
 * Forwards an accepted Exception with the captured list to one of three static handlers picked by
 * variant: CategoryParser.a for 0, LinearParser.e for 1, and VastTreeParser.d for any other value.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class VastTreeErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public VastTreeErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Every branch casts to Exception, so the same type check applies whichever handler is
        // chosen.
        switch (this.variant) {
            case 0:
                CategoryParser.a(this.list, (Exception) obj);
                return;
            case 1:
                LinearParser.e(this.list, (Exception) obj);
                return;
            default:
                VastTreeParser.d(this.list, (Exception) obj);
                return;
        }
    }
}
