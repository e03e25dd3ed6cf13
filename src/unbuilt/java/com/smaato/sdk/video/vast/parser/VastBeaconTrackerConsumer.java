/*
 * Two callbacks share this type: kind 0 passes a VastBeaconParser, a list and an exception to
 * VastBeaconParser.a, and any other kind passes a VastEventTracker, a PlayerState and the accepted
 * list to VastEventTracker.a.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

import java.util.List;

public final class VastBeaconTrackerConsumer implements Consumer {
    // Selects which of the shared callbacks this instance runs.
    public final int kind;
    /**
     * A VastBeaconParser for kind 0 and a VastEventTracker for any other kind.
     */
    public final Object owner;
    /**
     * A List for kind 0 and a PlayerState otherwise; together with owner it is fixed at
     * construction and reused on every call.
     */
    public final Object argument;

    public VastBeaconTrackerConsumer(int i, Object owner, Object argument) {
        this.kind = i;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (i) {
            case 0:
                VastBeaconParser.a((VastBeaconParser) owner, (List) argument, (Exception) obj);
                return;
            default:
                VastEventTracker.a((VastEventTracker) owner, (PlayerState) argument, (List) obj);
                return;
        }
    }
}
