/*
 * Binds one captured object to one of three static helpers, each taking that object first and the
 * accepted argument second. The selector fixed at construction decides which helper runs on every
 * accept call.
 */
package com.smaato.sdk.core.lifecycle;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class NativeMraidConsumer implements Consumer {
    // Chooses which action accept() runs on the target.
    public final int selector;
    public final Object target;

    public NativeMraidConsumer(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.selector) {
            case 0:
                LifecycleAdapter.c((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 1:
                NativeModuleInterface.e((NativeModuleInterface) this.target, (DiRegistry) obj);
                return;
            // Any selector outside 0 and 1 reaches MraidPresenterImpl.m, with the target cast to
            // MraidPresenterImpl and the argument cast to Whatever.
            default:
                MraidPresenterImpl.m((MraidPresenterImpl) this.target, (Whatever) obj);
                return;
        }
    }
}
