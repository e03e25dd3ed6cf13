/*
 * Reads the frame rate from a MediaFormat as a float, -1 when absent.
 */
package androidx.compose.ui.graphics;

import android.media.MediaFormat;

public final class h_2 {
    public h_2() {
    }

    public static float a(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("frame-rate", -1.0f);
    }
}
