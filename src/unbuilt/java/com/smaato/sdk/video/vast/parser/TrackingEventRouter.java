/*
 * Variants 0 and 1 both append every element of an accepted List to the captured list, and any
 * other variant passes the list with an accepted Exception to TrackingParser.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;

import java.util.List;

public final class TrackingEventRouter implements Consumer {
    // selects the action performed in accept
    public final int variant;
    public final List list;

    public TrackingEventRouter(List list, int i) {
        this.variant = i;
        this.list = list;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Here the default is the Exception path, so variant 2 or -1 expects an Exception rather
        // than a List.
        switch (this.variant) {
            case 0:
                this.list.addAll((List) obj);
                return;
            case 1:
                this.list.addAll((List) obj);
                return;
            default:
                TrackingParser.a(this.list, (Exception) obj);
                return;
        }
    }
}
