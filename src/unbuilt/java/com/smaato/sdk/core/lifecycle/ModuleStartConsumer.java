/*
 * Keeps no target, unlike the other consumers here: the accepted argument is the object acted on.
 * It is either a listener told of a first activity start or a skip, or a DiRegistry handed to a
 * static method of IahbModuleInterface or VideoModuleInterface.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.IahbModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

public final class ModuleStartConsumer implements Consumer {
    // Chooses which action accept() runs on its argument.
    public final int selector;

    public ModuleStartConsumer(int i) {
        this.selector = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            case 1:
                IahbModuleInterface.b((DiRegistry) obj);
                return;
            case 2:
                VideoModuleInterface.O((DiRegistry) obj);
                return;
            default:
                ((VastVideoPlayer.EventListener) obj).onSkipped();
                return;
        }
    }
}
