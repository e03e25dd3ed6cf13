/*
 * Packs a code and a target into a Runnable so the chosen call can be posted and performed later.
 * run() reads both final fields, casts the target to the type its case needs and calls exactly one
 * method before returning. The code therefore fixes the behaviour for the instance's whole life.
 */
package androidx.room;

import com.amazon.device.ads.DtbOmSdkSessionManager;
import com.mobilefuse.sdk.AdmCacheMonitor;
import com.ogury.ed.internal.ix;
import com.ogury.ed.internal.nq;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.vungle.ads.internal.presenter.MRAIDPresenter;
import com.yandex.mobile.ads.impl.ck0;
import com.yandex.mobile.ads.impl.dk0;

import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

/** Runs one of several deferred actions on the target, chosen by the code. */
public final class CodedDispatchRunnableB implements Runnable {
    /**
     * Codes 0 to 10 have explicit cases. Anything else is handled by the default branch.
     */
    public final int code;
    public final Object target;

    /**
     * Nothing is cast here, so a target that does not match its code fails with ClassCastException
     * only inside run().
     */
    public CodedDispatchRunnableB(Object target, int code) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object target = this.target;
        switch (code) {
            case 0:
                AutoCloser.b((AutoCloser) target);
                return;
            case 1:
                DtbOmSdkSessionManager.b((DtbOmSdkSessionManager) target);
                return;
            case 2:
                com.applovin.exoplayer2.ui.d_2.a((com.applovin.exoplayer2.ui.d_2) target);
                return;
            case 3:
                com.five_corp.ad.internal.movie.exoplayer.a_2.j((com.five_corp.ad.internal.movie.exoplayer.a_2) target);
                return;
            case 4:
                w9.o_2 receiver = (w9.o_2) target;
                // The flag is set before q(), so q() already sees it as true when it runs.
                receiver.D = true;
                receiver.q();
                return;
            case 5:
                AdmCacheMonitor.a((AdmCacheMonitor) target);
                return;
            case 6:
                // The target must be an nq even though the static method called belongs to ix.
                ix.b((nq) target);
                return;
            case 7:
                VastVideoAdPlayerView.b((VastVideoAdPlayerView) target);
                return;
            case 8:
                MRAIDPresenter.f((MRAIDPresenter) target);
                return;
            case 9:
                dk0.b((ck0) target);
                return;
            case 10:
                io.bidmachine.rendering.internal.adform.video.a_2.w((io.bidmachine.rendering.internal.adform.video.a_2) target);
                return;
            // Reached for code 11 and any unlisted value, which needs a BridgeEventHandler target.
            default:
                ((BridgeEventHandler) target).onAdStopped();
                return;
        }
    }
}
