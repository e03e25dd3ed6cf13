/*
 * Gathers eight one-argument actions behind one Consumer class, chosen per instance by the
 * selector passed to the constructor. Cases 0 to 2 forward the captured target and the argument to
 * static helpers, and case 3 collects a ParseError into a captured list. Cases 4 to 6 fill VAST
 * model builders, and every other selector reports a VastElementException to a presenter.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.List;

public final class VastParseConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public VastParseConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                LifecycleAdapter.e((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                // The target is a captured Boolean value and the argument is another Consumer,
                // both handed to SmaatoSdkViewModel.e.
                SmaatoSdkViewModel.e((Boolean) this.target, (Consumer) obj);
                return;
            case 2:
                MraidPresenterImpl.b((MraidPresenterImpl) this.target, (Boolean) obj);
                return;
            case 3:
                ((List) this.target).add((ParseError) obj);
                return;
            case 4:
                ((JavaScriptResource.Builder) this.target).setApiFramework((String) obj);
                return;
            case 5:
                ((UniversalAdId.Builder) this.target).setIdValue((String) obj);
                return;
            case 6:
                ((Wrapper.Builder) this.target).setAdVerifications((List) obj);
                return;
            default:
                ((VastElementPresenterImpl) this.target).onError((VastElementException) obj);
                return;
        }
    }
}
