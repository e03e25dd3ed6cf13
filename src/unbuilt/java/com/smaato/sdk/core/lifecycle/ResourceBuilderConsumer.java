/*
 * Covers six one-argument actions behind one Consumer, chosen by the selector given at
 * construction. Three forward the captured target and the argument to static helpers, one appends
 * a list to a captured list, and two set string fields on VAST model builders. Each case casts the
 * target and the argument to its own types.
 */
package com.smaato.sdk.core.lifecycle;

import android.os.Handler;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.VastBeacon;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceBuilderConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public ResourceBuilderConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                ProcessLifecycleOwner.b((ProcessLifecycleOwner) this.target, (Handler) obj);
                return;
            case 1:
                // The target is an AtomicReference held by the caller, and the accepted argument
                // is a String.
                SmaatoSdkInAppBidding.a((AtomicReference) this.target, (String) obj);
                return;
            case 2:
                VideoModuleInterface.t((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 3:
                ((List) this.target).addAll((List) obj);
                return;
            case 4:
                ((JavaScriptResource.Builder) this.target).setUri((String) obj);
                return;
            default:
                ((VastBeacon.Builder) this.target).setId((String) obj);
                return;
        }
    }
}
