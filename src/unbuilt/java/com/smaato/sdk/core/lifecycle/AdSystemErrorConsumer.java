/*
 * Dispatches a single accept argument to one of three targets, chosen by the selector. These are a
 * LifecycleAdapter given an observer, an AdSystem.Builder given a server name, and a
 * VastElementPresenterImpl given a VastElementException to report as an error.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

public final class AdSystemErrorConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public AdSystemErrorConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                LifecycleAdapter.d((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                ((AdSystem.Builder) this.target).setServerName((String) obj);
                return;
            // Selectors other than 0 and 1 all report the argument to the presenter's onError; a
            // wrong target or argument type fails at the cast.
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                return;
        }
    }
}
