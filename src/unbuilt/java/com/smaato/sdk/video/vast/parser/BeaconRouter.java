/*
 * Appends each accepted value to a shared list after a cast: variants 0, 1 and 2 all expect a
 * ParseError, and any other variant expects a VastBeacon.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class BeaconRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public BeaconRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The three ParseError cases do the same thing, so variant 2 behaves like 0, while 3 or 9
        // take the VastBeacon branch and throw ClassCastException on a ParseError.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            case 1:
                this.list.add((ParseError) obj);
                return;
            case 2:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((VastBeacon) obj);
                return;
        }
    }
}
