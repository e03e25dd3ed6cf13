/*
 * Defers one of eight two-argument actions behind a Runnable: the constructor keeps an action code
 * and two untyped objects, and run() casts them to the pair of types the selected case expects.
 * Most cases forward both objects to a static helper, while two do their work inline: one unpacks
 * a data holder into a method call, and one completes a task with either a result or the thrown
 * exception.
 */
package androidx.work.impl.utils;

import android.webkit.WebView;

import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.impl.sdk.a.b_2;
import com.chartboost.sdk.ads.Banner;
import com.chartboost.sdk.callbacks.BannerCallback;
import com.chartboost.sdk.impl.p1_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.a_2;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.internal.VungleInitializer;
import com.yandex.mobile.ads.impl.zs1;

import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener;

// Runs the callback selected by b with the objects held in c and d.
public final class c_2 implements Runnable {
    public final int b;
    public final Object c;
    public final Object d;

    public c_2(int action, Object first, Object second) {
        this.b = action;
        this.c = first;
        this.d = second;
    }

    @Override
    public final void run() {
        int action = this.b;
        Object second = this.d;
        Object first = this.c;
        // Codes 0 to 6 each have a case; 7 and any other value reach the default branch.
        switch (action) {
            case 0:
                WorkForegroundRunnable.a((WorkForegroundRunnable) first, (SettableFuture) second);
                return;
            case 1:
                b_2.c((b_2) first, (WebView) second);
                return;
            case 2:
                p1_2.b((BannerCallback) first, (Banner) second);
                return;
            case 3:
                com.google.android.exoplayer2.drm.b_2.a_2 data = (com.google.android.exoplayer2.drm.b_2.a_2) first;
                ((com.google.android.exoplayer2.drm.b_2) second).p(data.a, data.b);
                return;
            case 4:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) first;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                a_2 holder = FirebaseMessaging.n;
                // getClass() is called only to throw NullPointerException here if the messaging
                // instance is null, before any result is computed.
                firebaseMessaging.getClass();
                try {
                    // Any exception from a() is caught and stored in the task, so whoever waits on
                    // it sees the failure instead of run() throwing; only one of result or
                    // exception is ever set.
                    taskCompletionSource.setResult(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 5:
                VungleInitializer vungleInitializer = (VungleInitializer) first;
                // The two objects reach the static helper in the reverse of their stored order:
                // listener first, initializer second.
                VungleInitializer.b((InitializationListener) second, vungleInitializer);
                return;
            case 6:
                zs1.a_2.e((zs1.a_2) first, (Exception) second);
                return;
            default:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) first,
                        (Exception) second);
                return;
        }
    }
}
