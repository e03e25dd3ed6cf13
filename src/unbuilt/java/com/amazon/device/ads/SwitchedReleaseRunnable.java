/*
 * Holds a target and an opcode and, when run, makes the single call the opcode selects, casting
 * the target to the type that call needs. Six branches call a static method with the target, and
 * one calls an instance method on it. Opcodes outside 0 to 5 run FullScreenAd.j.
 */
package com.amazon.device.ads;

import com.applovin.impl.sdk.n_2;
import com.inmobi.media.m1_2;

import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedReleaseRunnable implements Runnable {
    /**
     * For example, opcode 4 casts the target to com.my.target.h0, while 6, 9 or -1 all cast it to
     * FullScreenAd.
     */
    public final int opcode;
    public final Object target;

    public SwitchedReleaseRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.i((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                ((com.applovin.impl.mediation.debugger.b_2) target).showMediationDebugger();
                return;
            case 2:
                n_2.d((n_2) target);
                return;
            case 3:
                m1_2.e((m1_2) target);
                return;
            case 4:
                com.my.target.h0.a((com.my.target.h0) target);
                return;
            case 5:
                RequirementsWatcher.c_2.b((RequirementsWatcher.c_2) target);
                return;
            default:
                FullScreenAd.j((FullScreenAd) target);
                return;
        }
    }
}
