/*
 * Packs a target object and an integer opcode into a Runnable, so one class can stand in for eight
 * different deferred calls. When run, it casts the target to the type the opcode expects and
 * passes it to that type's method. Both fields are fixed at construction, so an instance runs the
 * same call every time it is run.
 */
package com.amazon.device.ads;

import com.applovin.impl.adview.a_2;
import com.inmobi.media.e9_2;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedCallbackRunnable implements Runnable {
    /**
     * Opcodes 0 to 6 each select one branch; any other value, negative or large, falls to the
     * PendingRequest branch.
     */
    public final int opcode;
    public final Object target;

    /**
     * The target comes first and the opcode second; a target that does not match the opcode's type
     * only fails, with ClassCastException, when run() executes.
     */
    public SwitchedCallbackRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.e((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                ((a_2) target).qO();
                return;
            case 2:
                com.applovin.impl.sdk.a.b_2.d((com.applovin.impl.sdk.a.b_2) target);
                return;
            case 3:
                e9_2.C((e9_2) target);
                return;
            case 4:
                com.my.tracker.obfuscated.w_2.b((com.my.tracker.obfuscated.w_2) target);
                return;
            case 5:
                VideoPlayerView.e((VideoPlayerView) target);
                return;
            case 6:
                FullScreenAd.m((FullScreenAd) target);
                return;
            default:
                PNHttpClient.a((PendingRequest) target);
                return;
        }
    }
}
