/*
 * Calls one fixed no-argument callback on whatever listener is passed to accept. The selector
 * chooses between a process-lifecycle listener, a VAST video player listener and a VAST element
 * presenter listener.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class SwitchListenerConsumer implements Consumer {
    // Chooses which listener callback accept() invokes.
    public final int selector;

    public SwitchListenerConsumer(int i) {
        this.selector = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 1:
                ((VastVideoPlayer.EventListener) obj).onVideoImpression();
                return;
            // Any selector other than 0 or 1 reports that the VAST element was rendered.
            default:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
        }
    }
}
