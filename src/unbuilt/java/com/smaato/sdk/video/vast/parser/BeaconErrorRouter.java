/*
 * Appends accepted values to one shared list, which can therefore mix ParseError and VastBeacon
 * entries; variant 0 expects a ParseError, and any other variant a VastBeacon.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;

public final class BeaconErrorRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public BeaconErrorRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // The cast runs before add, so a VastBeacon given to variant 0 throws ClassCastException
        // and leaves the list unchanged.
        switch (this.variant) {
            case 0:
                this.list.add((ParseError) obj);
                return;
            default:
                this.list.add((VastBeacon) obj);
                return;
        }
    }
}
