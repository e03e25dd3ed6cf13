/*
 * Defers one of nine calls that take both a target and a second object, chosen by the opcode. Most
 * branches cast the target and the argument to the types their static method needs and make that
 * one call. Opcode 3 instead holds inline logic that acquires a DRM session for a
 * DefaultDrmSessionManager.c_2 reference. There is no case 4, so opcode 4, like any value below 0
 * or above 8, runs the HyBidEndCardView branch.
 */
package com.amazon.device.ads;

import android.app.Activity;
import android.os.Looper;

import com.applovin.impl.adview.activity.b.a_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.m_2;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.n_2;
import com.yandex.mobile.ads.impl.sd_2;

import io.bidmachine.media3.common.VideoSize;
import io.bidmachine.media3.exoplayer.offline.DownloadService;
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

import java.util.List;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

/** Runs one of several deferred actions, selected by the opcode, on a target and an argument. */
public final class SwitchedTaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    /**
     * The second argument for the selected call; its type depends on the opcode, for example a
     * String for 0 and 6, a List for 5, or a VideoSize for 8.
     */
    public final Object val$closeReason;

    /**
     * Unlike the other runnables in this package, the opcode comes first here, followed by the
     * target and then the argument.
     */
    public SwitchedTaskRunnable(int opcode, Object target, Object closeReason) {
        this.opcode = opcode;
        this.target = target;
        this.val$closeReason = closeReason;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object argument = this.val$closeReason;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDController.b((DTBAdMRAIDController) target, (String) argument);
                return;
            case 1:
                AppLovinAdServiceImpl.a((AppLovinAdServiceImpl) target, (a_2) argument);
                return;
            case 2:
                m_2.b((m_2) target, (Activity) argument);
                return;
            case 3: {
                DefaultDrmSessionManager.c_2 reference = (DefaultDrmSessionManager.c_2) target;
                n_2 acquireArgument = (n_2) argument;
                DefaultDrmSessionManager manager = reference.this$0;
                // Acquires only when manager.p is non-zero and reference.d is false; otherwise the
                // branch returns without any effect.
                if (manager.p != 0 && !reference.d) {
                    Looper looper = manager.t;
                    // fails fast when no looper is set
                    looper.getClass();
                    // manager.e, called with the looper, reference.b and the argument, is stored
                    // in reference.c before the reference joins manager.n, so anything reading n
                    // sees c already set.
                    reference.c = manager.e(looper, reference.b, acquireArgument, false);
                    manager.n.add(reference);
                }
                return;
            }
            case 5:
                com.my.tracker.obfuscated.u_2.a((com.my.tracker.obfuscated.u_2) target, (List) argument);
                return;
            case 6:
                sd_2.a_2.j((sd_2.a_2) target, (String) argument);
                return;
            case 7:
                DownloadService.b_2.a((DownloadService.b_2) target, (DownloadService) argument);
                return;
            case 8:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) target,
                        (VideoSize) argument);
                return;
            default:
                // Reached by opcode 4 and by every value outside 0 to 8; the target must be a
                // HyBidEndCardView and the argument a CloseButtonListener.
                HyBidEndCardView.c((HyBidEndCardView) target, (CloseButtonListener) argument);
                return;
        }
    }
}
