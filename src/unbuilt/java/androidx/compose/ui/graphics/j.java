/*
 * Reads the height from a MediaFormat, -1 when absent, and sets the X coordinate of a RenderNode's
 * pivot point.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class j {
    public j() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("height", -1);
    }

    public static void e(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }
}
