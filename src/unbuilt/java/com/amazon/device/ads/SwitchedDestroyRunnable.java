/*
 * Defers one of eight static calls behind a Runnable. The constructor stores a target and an
 * opcode, and run() casts the target to the type that opcode implies and calls that type's static
 * method with it. Each branch makes one call and returns, with no fallthrough between cases.
 */
package com.amazon.device.ads;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.inmobi.media.m1_2;
import com.mobilefuse.sdk.mraid.MraidAdRendererContainer;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedDestroyRunnable implements Runnable {
    /**
     * Opcodes 0 to 6 map to fixed branches; every other value, for example 7 or -1, runs
     * FullScreenAd.h, so the target must then be a FullScreenAd.
     */
    public final int opcode;
    public final Object target;

    /**
     * Nothing is checked here; a target of the wrong type is only found when run() casts it.
     */
    public SwitchedDestroyRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.j((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.f_2.v((com.applovin.impl.adview.activity.b.f_2) target);
                return;
            case 3:
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2) target);
                return;
            case 4:
                com.five_corp.ad.internal.c0_2.i((com.five_corp.ad.internal.c0_2) target);
                return;
            case 5:
                m1_2.g((m1_2) target);
                return;
            case 6:
                MraidAdRendererContainer.d((MraidAdRendererContainer) target);
                return;
            default:
                FullScreenAd.h((FullScreenAd) target);
                return;
        }
    }
}
