/*
 * Variant 0 appends an accepted VastBeacon to the captured list; any other variant passes the list
 * and an accepted Exception to WrapperParser.h.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class WrapperBeaconRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public WrapperBeaconRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Only 0 is matched, so variants 1, 2 or -1 all take the Exception path.
        switch (this.variant) {
            case 0:
                this.list.add((VastBeacon) obj);
                return;
            default:
                WrapperParser.h(this.list, (Exception) obj);
                return;
        }
    }
}
