/*
 * Pairs one target object with an integer code so that a single instance can be registered as a
 * listener with several unrelated callback sources. Each method casts c to the type its helper
 * expects. Only invoke consults the code. Every other method assumes c has its one required type,
 * so an instance must be built with the target matching the interface it is registered under, or
 * the cast fails when the callback fires.
 */
package androidx.media3.common;

import android.view.Display;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;

import com.obnenor.advertizer.Advertizer;
import com.my.target.v7_2;

import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

public final class o0_2 implements ListenerSet.Event, RequirementsWatcher.Listener,
        VideoFrameReleaseHelper.DisplayHelper.Listener, xj.p_2, com.my.target.r0_2.a_2,
        io.bidmachine.media3.common.util.ListenerSet.Event, HyBidAdvertisingId.Listener {
    // Selects which target the shared callbacks delegate to.
    public final int b;
    public final Object c;

    public o0_2(Object obj, int i) {
        this.b = i;
        this.c = obj;
    }

    @Override
    public void onDefaultDisplayChanged(Display display) {
        // Casts c to VideoFrameReleaseHelper, so this listener works only for instances built
        // around one.
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.c, display);
    }

    @Override
    public void a() {
        ((v7_2) this.c).a();
    }

    @Override
    public void invoke(Object obj) {
        int i = this.b;
        Object target = this.c;
        // Code 0 uses the androidx player types. Every other code uses the io.bidmachine variants
        // of the state and listener.
        switch (i) {
            case 0:
                SimpleBasePlayer.L((SimpleBasePlayer.State) target, (Player.Listener) obj);
                return;
            default:
                io.bidmachine.media3.common.SimpleBasePlayer.r((io.bidmachine.media3.common.SimpleBasePlayer.State) target,
                        (io.bidmachine.media3.common.Player.Listener) obj);
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        return Advertizer.filterInitialized(obj, (vl.l_2) this.c);
    }

    @Override
    public void onHyBidAdvertisingIdFinish(String str, Boolean bool) {
        net.pubnative.lite.sdk.DeviceInfo.a((net.pubnative.lite.sdk.DeviceInfo) this.c, str, bool);
    }

    @Override
    public void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        DownloadManager.b((DownloadManager) this.c, requirementsWatcher, i);
    }
}
