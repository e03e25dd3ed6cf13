/*
 * Reads the audio sample rate from a MediaFormat, -1 when absent, and sets a RenderNode's
 * elevation.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class o_2 {
    public o_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("sample-rate", -1);
    }

    public static void c(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }
}
