/*
 * Defers one of ten calls behind a Runnable, chosen by the opcode stored with the target at
 * construction. Most branches pass the cast target to a static method. Two call instance members
 * directly: one starts a component's engine and one calls pa_2.b(). The switch returns after each
 * branch, so exactly one call runs per invocation.
 */
package com.amazon.device.ads;

import com.applovin.impl.adview.activity.b.g_2;
import com.applovin.impl.sdk.n_2;
import com.inmobi.media.n6_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.mobilefuse.sdk.omid.viewtree.ViewTreeInspector;
import com.my.target.pa_2;

import component.ManagedComponent;

import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedStartRunnable implements Runnable {
    /**
     * Values 0 to 8 each select a branch; anything else, such as 9 or -1, runs FullScreenAd.k with
     * the target cast to FullScreenAd.
     */
    public final int opcode;
    public final Object target;

    /**
     * The caller must pair each opcode with a target of the matching type; no check happens until
     * run().
     */
    public SwitchedStartRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdRequest.b((DTBAdRequest) target);
                return;
            case 1:
                g_2.q((g_2) target);
                return;
            case 2:
                n_2.j((n_2) target);
                return;
            case 3:
                ((ManagedComponent) target).engine.start();
                return;
            case 4:
                n6_2.a((n6_2) target);
                return;
            case 5:
                InMobiUnifiedIdService.a((InMobiUserDataModel) target);
                return;
            case 6:
                ViewTreeInspector.a((ViewTreeInspector) target);
                return;
            case 7:
                ((pa_2) target).b();
                return;
            case 8:
                HlsSampleStreamWrapper.a((HlsSampleStreamWrapper) target);
                return;
            default:
                FullScreenAd.k((FullScreenAd) target);
                return;
        }
    }
}
