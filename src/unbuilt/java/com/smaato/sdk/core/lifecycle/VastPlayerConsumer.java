/*
 * Maps a selector chosen at construction to one of six actions, run with a captured target on each
 * accept call. Four cases forward the target and the argument to static helpers. One passes a
 * video string to an MraidInteractor, and one sets the ID registry on a UniversalAdId.Builder.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class VastPlayerConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public VastPlayerConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                LifecycleAdapter.a((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) this.target, (String) obj);
                return;
            case 2:
                // The captured target is a String and the argument a BiConsumer, forwarded in that
                // order to MraidJsMethods.c.
                MraidJsMethods.c((String) this.target, (BiConsumer) obj);
                return;
            case 3:
                ((MraidInteractor) this.target).handlePlayVideo((String) obj);
                return;
            case 4:
                ((UniversalAdId.Builder) this.target).setIdRegistry((String) obj);
                return;
            // Selector 5 and above, and any negative selector, reach VastElementPresenterImpl.d
            // with the target as the presenter and the argument as a VastElementView.
            default:
                VastElementPresenterImpl.d((VastElementPresenterImpl) this.target, (VastElementView) obj);
                return;
        }
    }
}
