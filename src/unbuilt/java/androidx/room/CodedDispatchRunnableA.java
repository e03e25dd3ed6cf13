/*
 * Wraps a deferred action as a Runnable. The constructor fixes an integer code and a target. run()
 * switches on the code, casts the target to the type that branch expects and makes one call on it.
 * Both fields are final, so every run of one instance takes the same branch.
 */
package androidx.room;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.inmobi.media.g6_2;
import com.mobilefuse.sdk.AdRendererContainer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;

import java.util.Set;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableA implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 to 8 each have a case, and any other value, negative or
     * larger, reaches the default branch.
     */
    public final int code;
    public final Object target;

    /**
     * The target's type is not checked here. A mismatch with the code shows up as
     * ClassCastException only when run() executes.
     */
    public CodedDispatchRunnableA(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                AutoCloser.a((AutoCloser) target);
                return;
            case 1:
                DtbOmSdkSessionManager.e((DtbOmSdkSessionManager) target);
                return;
            case 2:
                com.five_corp.ad.internal.movie.exoplayer.a_2.c((com.five_corp.ad.internal.movie.exoplayer.a_2) target);
                return;
            case 3:
                w9.o_2 receiver = (w9.o_2) target;
                Set<Integer> ids = w9.o_2.Z;
                receiver.q();
                return;
            case 4:
                com.inmobi.ads.controllers.d_2.D((com.inmobi.ads.controllers.d_2) target);
                return;
            case 5:
                g6_2.b((g6_2) target);
                return;
            case 6:
                AdRendererContainer.a((AdRendererContainer) target);
                return;
            case 7:
                ((VastVideoPlayer) target).onCloseClicked();
                return;
            case 8:
                io.bidmachine.rendering.internal.adform.video.a_2.u((io.bidmachine.rendering.internal.adform.video.a_2) target);
                return;
            // Any code outside 0 to 8 lands here and needs a BridgeEventHandler target.
            default:
                ((BridgeEventHandler) target).onAdSkipped();
                return;
        }
    }
}
