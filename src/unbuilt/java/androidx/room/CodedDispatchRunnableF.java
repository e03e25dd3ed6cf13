/*
 * Defers one call that needs a target and a second argument, chosen by an integer code. Code 2
 * sends through the target's transport and then releases the CountDownLatch passed as the second
 * argument, so a thread waiting on it can go on.
 */
package androidx.room;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.inmobi.ads.AdMetaInfo;

import ec.b0_2;

import h8.w_2;

import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener;

import java.util.concurrent.CountDownLatch;

/** Runs one of several deferred actions on the target and a second argument, chosen by the code. */
public final class CodedDispatchRunnableF implements Runnable {
    public final int code;
    public final Object target;
    /**
     * The expected type depends on the code, for example String[] for code 0 and CountDownLatch
     * for code 2.
     */
    public final Object second;

    public CodedDispatchRunnableF(int code, Object target, Object second) {
        this.code = code;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object second = this.second;
        Object target = this.target;
        switch (code) {
            case 0:
                MultiInstanceInvalidationClient$callback$1.e((MultiInstanceInvalidationClient) target, (String[]) second);
                return;
            case 1:
                ImageViewUtils.c((ImageView) target, (Bitmap) second);
                return;
            case 2:
                ic.c_2 owner = (ic.c_2) target;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                try {
                    e8.f_2<b0_2> transport = owner.h;
                    e8.d_2 priority = e8.d_2.HIGHEST;
                    // Only a transport of type h8.u_2 is sent through, at HIGHEST priority with
                    // the value 1. Any other type just logs a warning.
                    if (transport instanceof h8.u_2) {
                        h8.j context = ((h8.u_2) transport).a.e(priority);
                        w_2.a().d.a(context, 1);
                    } else {
                        String tag = "TRuntime.".concat("ForcedSender");
                        // Level 5 is Log.WARN, so the message is built only when warnings are
                        // enabled for the tag TRuntime.ForcedSender.
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (SQLException ignored) {
                }
                // This runs after the send returns or throws SQLException, so the waiting thread
                // is released in both cases.
                countDownLatch.countDown();
                return;
            case 3:
                com.inmobi.ads.controllers.e_2.n((com.inmobi.ads.controllers.e_2) target, (AdMetaInfo) second);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.e((AudioRendererEventListener.EventDispatcher) target, (Exception) second);
                return;
        }
    }
}
