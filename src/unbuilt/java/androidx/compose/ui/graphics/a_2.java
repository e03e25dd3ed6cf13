/*
 * Reads the encoder padding from a MediaFormat, returning 0 when the key is absent.
 */
package androidx.compose.ui.graphics;

import android.media.MediaFormat;

public final class a_2 {
    public a_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("encoder-padding", 0);
    }
}
