/*
 * Selects among five one-argument actions by a selector set once in the constructor. The target
 * field is cast differently in each case, so whoever builds the instance must pair the selector
 * with a matching target type, or accept throws ClassCastException.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.StaticResource;

public final class MixedTargetConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public MixedTargetConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ActivityLifecycle.e((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            // Reports an impression of the passed InterstitialAd to the captured EventListener.
            case 1:
                ((EventListener) this.target).onAdImpression((InterstitialAd) obj);
                return;
            case 2:
                RichMediaLightModuleInterface.c((RichMediaLightModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 3:
                ((Ad.Builder) this.target).setConditionalAd((Boolean) obj);
                return;
            // Every selector from 4 upward, and any negative one, sets the argument string as the
            // StaticResource.Builder's URI.
            default:
                ((StaticResource.Builder) this.target).setUri((String) obj);
                return;
        }
    }
}
