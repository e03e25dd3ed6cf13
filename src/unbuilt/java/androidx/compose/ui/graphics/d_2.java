/*
 * Reads the caption service number from a MediaFormat, returning -1 when the key is absent.
 */
package androidx.compose.ui.graphics;

import android.media.MediaFormat;

public final class d_2 {
    public d_2() {
    }

    public static int b(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("caption-service-number", -1);
    }
}
