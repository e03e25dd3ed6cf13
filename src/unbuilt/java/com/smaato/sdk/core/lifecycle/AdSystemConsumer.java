/*
 * Wraps three one-argument actions as a Consumer. The constructor stores the selector and the
 * captured target, and each accept call casts both the target and its argument to the types the
 * chosen case expects. A mismatched pair fails at run time with ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.AdSystem;

public final class AdSystemConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public AdSystemConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                LifecycleAdapter.f((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                MraidPresenterImpl.g((MraidPresenterImpl) this.target, (Whatever) obj);
                return;
            // Reached for every selector except 0 and 1: the target must be an AdSystem.Builder,
            // and the argument string becomes its version.
            default:
                ((AdSystem.Builder) this.target).setVersion((String) obj);
                return;
        }
    }
}
