/*
 * Dispatches one of ten deferred actions from a Runnable: the action code chosen at construction
 * picks the case, and the stored target is cast to that case's type. Most cases forward to a
 * static helper elsewhere; case 1 closes a stream, and case 3 relaunches the app's main activity
 * as a fresh task and then ends the process. The static wrapper at the end logs each activity
 * start and skips a null intent.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;

import com.jalralix.twins.activity.MainActivity;
import com.jalralix.twins.debug.DebugTweaksFragment;
import com.inmobi.media.a1_2;
import com.safedk.android.utils.Logger;
import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAd$adPlayCallback$1;

import io.bidmachine.media3.exoplayer.dash.DashMediaSource;

import java.io.InputStream;
import java.util.HashMap;

import net.pubnative.lite.sdk.location.HyBidLocationManager;

import utils.IoUtils;

// Runs the callback selected by b on the object held in c.
public final class u_2 implements Runnable {
    public final int b;
    public final Object c;

    public u_2(Object target, int action) {
        this.b = action;
        this.c = target;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object target = this.c;
        // Codes 0 to 8 each match a case; 9 or any other value runs the default branch.
        switch (action) {
            case 0:
                RoomTrackingLiveData.b((RoomTrackingLiveData) target);
                return;
            case 1:
                InputStream inputStream = (InputStream) target;
                HashMap cache = com.airbnb.lottie.q_2.a;

                IoUtils.closeQuietly(inputStream);
                return;
            case 2:
                com.applovin.impl.adview.activity.b.a_2.f((com.applovin.impl.adview.activity.b.a_2) target);
                return;
            case 3:
                // Restarts the app from the main activity and kills the current process.
                DebugTweaksFragment debugTweaksFragment = (DebugTweaksFragment) target;
                Intent intent = new Intent(debugTweaksFragment.getContext(), MainActivity.class);
                // makeRestartActivityTask builds an intent that clears the existing task and makes
                // the main activity its new root, so the relaunched app starts with an empty back
                // stack.
                Intent makeRestartActivityTask = Intent.makeRestartActivityTask(intent.getComponent());
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                        debugTweaksFragment.requireContext(), makeRestartActivityTask);
                // The exit comes after startActivity so the launch request has already been handed
                // to the system before this process goes away.
                System.exit(0);
                // System.exit does not return normally, so this throw runs only if it somehow did,
                // and it keeps execution from falling through into case 4.
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 4:
                a1_2.b((com.inmobi.media.g_2) target);
                return;
            case 5:
                com.my.tracker.obfuscated.a_2.b((com.my.tracker.obfuscated.a_2) target);
                return;
            case 6:
                BannerAd$adPlayCallback$1.e((BannerAd) target);
                return;
            case 7:
                DashMediaSource.a((DashMediaSource) target);
                return;
            case 8:
                io.bidmachine.media3.ui.h_2.l((io.bidmachine.media3.ui.h_2) target);
                return;
            default:
                HyBidLocationManager.a((HyBidLocationManager) target);
                return;
        }
    }

    /**
     * Logs a fixed trace line, then starts the activity unless the intent is null, in which case
     * nothing is launched; the context must be non-null whenever the intent is.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
