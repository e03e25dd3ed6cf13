/*
 * Reads the pixel aspect ratio from a MediaFormat, defaulting to 1.0 when absent, and sets a
 * RenderNode's alpha.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class b_2 {
    public b_2() {
    }

    public static float a(MediaFormat mediaFormat) {
        return mediaFormat.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static void c(RenderNode renderNode, float f) {
        renderNode.setAlpha(f);
    }
}
