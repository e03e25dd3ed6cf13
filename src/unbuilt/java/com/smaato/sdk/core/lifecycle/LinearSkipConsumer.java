/*
 * Turns one captured object plus a selector into a Consumer. Case 0 hands a ViewLifecycle and an
 * observer to ViewLifecycle.b, case 1 passes a captured Boolean and a Consumer to
 * MraidPresenterImpl.j, and any other selector sets a skip offset string on a Linear.Builder.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Linear;

public final class LinearSkipConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public LinearSkipConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ViewLifecycle.b((ViewLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                // Here the target is a Boolean value rather than an object to act on, and the
                // argument is itself a Consumer.
                MraidPresenterImpl.j((Boolean) this.target, (Consumer) obj);
                return;
            default:
                ((Linear.Builder) this.target).setSkipOffset((String) obj);
                return;
        }
    }
}
