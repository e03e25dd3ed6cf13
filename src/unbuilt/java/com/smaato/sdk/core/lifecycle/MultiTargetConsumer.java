/*
 * Wraps three static two-argument calls as Consumers by capturing the first argument as the
 * target, while accept supplies the second. The selector fixed at construction picks which static
 * method receives the pair.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class MultiTargetConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public MultiTargetConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ActivityLifecycle.d((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                EventListenerNotifications.b((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            // The default covers every selector except 0 and 1. The captured target here is a
            // PlacementType value and the argument an MraidInteractor.Callback.
            default:
                MraidInteractor.a((PlacementType) this.target, (MraidInteractor.Callback) obj);
                return;
        }
    }
}
