/*
 * Dispatches each accept call to one of four actions on a captured target. Two are static helpers
 * taking the target and the argument, one has an MraidInteractor handle an event-listener name,
 * and one gives a Tracking.Builder an offset string.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.Tracking;

public final class TrackingConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public TrackingConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                AndroidXLifecycle.f((AndroidXLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                EventListenerNotifications.m((EventListenerNotifications) this.target, (EventListener) obj);
                return;
            // The argument string is passed unchanged to handleAddEventListener on the captured
            // interactor.
            case 2:
                ((MraidInteractor) this.target).handleAddEventListener((String) obj);
                return;
            // Selector 3 and above, and any negative selector, all set the tracking offset.
            default:
                ((Tracking.Builder) this.target).setOffset((String) obj);
                return;
        }
    }
}
