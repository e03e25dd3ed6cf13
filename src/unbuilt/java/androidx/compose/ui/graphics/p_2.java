/*
 * Reads the encoder delay from a MediaFormat, 0 when absent, and binds a service whose callbacks
 * run on a given Executor.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaFormat;

import java.util.concurrent.Executor;

public final class p_2 {
    public p_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-delay", 0);
    }

    /**
     * The platform call takes flags and executor before the connection, unlike this method's
     * order; it returns whether the bind request was accepted.
     */
    public static boolean d(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
