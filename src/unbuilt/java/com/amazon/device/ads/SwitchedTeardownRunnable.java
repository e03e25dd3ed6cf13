/*
 * Defers one of eight calls behind a Runnable, chosen by an opcode stored with the target. Most
 * branches pass the cast target to a static method. Opcode 3 calls update() on a ManagedComponent
 * and opcode 6 calls destroy() on a RichMediaWebView directly. Each branch returns after its one
 * call.
 */
package com.amazon.device.ads;

import com.applovin.impl.adview.activity.b.g_2;
import com.applovin.impl.sdk.n_2;
import com.inmobi.media.n4_2;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;

import component.ManagedComponent;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedTeardownRunnable implements Runnable {
    /**
     * Opcodes 0 to 6 select branches; any other value runs FullScreenAd.l with the target cast to
     * FullScreenAd.
     */
    public final int opcode;
    public final Object target;

    public SwitchedTeardownRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.h((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                g_2.p((g_2) target);
                return;
            case 2:
                n_2.b((n_2) target);
                return;
            case 3:
                ((ManagedComponent) target).update();
                return;
            case 4:
                n4_2.a((n4_2) target);
                return;
            case 5:
                com.my.tracker.obfuscated.w_2.c((com.my.tracker.obfuscated.w_2) target);
                return;
            case 6:
                ((RichMediaWebView) target).destroy();
                return;
            default:
                FullScreenAd.l((FullScreenAd) target);
                return;
        }
    }
}
