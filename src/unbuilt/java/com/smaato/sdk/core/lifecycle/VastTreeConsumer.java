/*
 * Offers two one-argument actions through Consumer. Selector 0 passes a captured ViewLifecycle and
 * an observer to ViewLifecycle.a, and any other selector sets the accepted string as a
 * VastTree.Builder's version.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastTree;

public final class VastTreeConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public VastTreeConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ViewLifecycle.a((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            default:
                ((VastTree.Builder) this.target).setVersion((String) obj);
                return;
        }
    }
}
