/*
 * Defers one of six calls behind a Runnable. The opcode fixed at construction selects the call,
 * and run casts target and payload to the types that call expects. Opcode 2 runs a Callable and
 * completes a future with its outcome; the other opcodes pass both values to a single static
 * method.
 */
package com.obnenor.advertizer.ads;

import android.net.Uri;

import com.obnenor.advertizer.debug.RequestSource;
import com.applovin.impl.mediation.g_2;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.controllers.e_2;

import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;

import java.util.concurrent.Callable;

import net.pubnative.lite.sdk.analytics.ReportingController;
import net.pubnative.lite.sdk.analytics.tracker.ReportingTracker;

import xb.CornerUpdateListener;

/** Runs one of several deferred actions, chosen by the opcode. */
public final class TaskRunnable implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int opcode, Object target, Object payload) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Casts happen only when run executes, so a target or payload of the wrong type for its
        // opcode fails here with ClassCastException rather than at construction.
        int code = this.opcode;
        Object payloadValue = this.payload;
        Object targetValue = this.target;
        // Opcodes 0 through 4 are matched exactly; any other value, including a negative one,
        // falls to the ReportingController call.
        switch (code) {
            case 0:
                FullscreenAd.preCacheAdInstance((FullscreenAd) targetValue, (RequestSource) payloadValue);
                return;
            case 1:
                com.applovin.impl.mediation.g_2.r((g_2) targetValue, (Runnable) payloadValue);
                return;
            case 2:
                Callable callable = (Callable) targetValue;
                CornerUpdateListener.Holder holder = (CornerUpdateListener.Holder) payloadValue;
                try {
                    // A normal result completes the holder's future with that value, and an
                    // Exception completes it exceptionally. An Error is not caught and propagates
                    // out of run.
                    Object result = callable.call();
                    ((CornerUpdateListener.Completer) holder).future.set(result);
                    return;
                } catch (Exception e) {
                    ((CornerUpdateListener.Completer) holder).future.setException(e);
                    return;
                }
            case 3:
                e_2.q((e_2) targetValue, (InMobiAdRequestStatus) payloadValue);
                return;
            case 4:
                DefaultHlsPlaylistTracker.MediaPlaylistBundle.a((DefaultHlsPlaylistTracker.MediaPlaylistBundle) targetValue, (Uri) payloadValue);
                return;
            default:
                ReportingController.a((ReportingController) targetValue, (ReportingTracker) payloadValue);
                return;
        }
    }
}
