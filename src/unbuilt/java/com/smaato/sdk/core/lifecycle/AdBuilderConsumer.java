/*
 * Packs three one-argument actions behind the Consumer interface. The selector and target are
 * fixed at construction, and every accept call casts both to the types its case needs. Case 0
 * forwards the target and an observer to AndroidXLifecycle.a, and case 1 sets an ad type string on
 * an Ad.Builder.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

public final class AdBuilderConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public AdBuilderConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                AndroidXLifecycle.a((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ((Ad.Builder) this.target).setAdType((String) obj);
                return;
            // Every selector other than 0 or 1, including negatives, lands here, so the target
            // must be a Tracking.Builder or the cast throws ClassCastException.
            default:
                ((Tracking.Builder) this.target).setVastEvent((VastEvent) obj);
                return;
        }
    }
}
