/*
 * Holds a target and an opcode and, when run, makes one of nine deferred calls chosen by the
 * opcode. Most branches cast the target and hand it to a single static method. Opcode 3 instead
 * runs inline startup logic for FirebaseMessaging that decides whether to set up proxy
 * notification delegation. That branch first checks a flag in shared preferences and then the app
 * manifest meta-data. Only on Android Q or later does it run a NotificationDelegationTask,
 * synchronously on the calling thread.
 */
package com.amazon.device.ads;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.e9_2;
import com.inmobi.media.m1_2;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

import io.bidmachine.media3.exoplayer.scheduler.RequirementsWatcher;

import notifications.NotificationDelegationTask;

/** Runs one of several deferred actions, selected by the opcode, on a target. */
public final class SwitchedStartupRunnable implements Runnable {
    /**
     * Opcodes 0 to 7 select branches; any other value runs RequirementsWatcher.c_2.a.
     */
    public final int opcode;
    public final Object target;

    public SwitchedStartupRunnable(Object target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object target = this.target;
        switch (opcode) {
            case 0:
                DTBAdMRAIDInterstitialController.g((DTBAdMRAIDInterstitialController) target);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.f_2.p((com.applovin.impl.adview.activity.b.f_2) target);
                return;
            case 2:
                com.applovin.impl.mediation.debugger.b_2.d((com.applovin.impl.mediation.debugger.b_2) target);
                return;
            case 3:
                // The target must be a FirebaseMessaging; its d field supplies the Context used
                // for both the preference and package lookups.
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                Context context = firebaseMessaging.d;
                Context preferencesContext = context;
                // Prefers the application context for reading preferences, keeping the stored
                // context when getApplicationContext returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    preferencesContext = applicationContext;
                }
                // When proxy_notification_initialized is already true, the branch does nothing;
                // mode 0 is Context.MODE_PRIVATE.
                if (!preferencesContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to enabled, so only an explicit manifest meta-data entry
                    // can switch it off.
                    boolean delegationEnabled = true;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager !=
                                null) {
                            // Flag 128 is PackageManager.GET_META_DATA, which is required for
                            // applicationInfo.metaData to be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                            if (!(applicationInfo ==
                                    null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                                // Reached only when the meta-data bundle exists and contains the
                                // key; otherwise the default of true stands.
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    // If the package name lookup throws NameNotFoundException, the value here is
                    // still the default of true.
                    boolean enableDelegation = delegationEnabled;
                    // Below Android Q no delegation is attempted; the completed task from
                    // Tasks.forResult is created and not used.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null);
                        return;
                    }
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    // run() is called directly rather than posted, so the delegation task executes
                    // on whatever thread runs this Runnable, and getTask's result is not kept.
                    new NotificationDelegationTask(context, enableDelegation, taskCompletionSource).run();
                    taskCompletionSource.getTask();
                    return;
                }
                return;
            case 4:
                e9_2.z((e9_2) target);
                return;
            case 5:
                m1_2.c((m1_2) target);
                return;
            case 6:
                MraidAdRenderer.d((MraidAdRenderer) target);
                return;
            case 7:
                VideoPlayerView.k((VideoPlayerView) target);
                return;
            default:
                RequirementsWatcher.c_2.a((RequirementsWatcher.c_2) target);
                return;
        }
    }
}
