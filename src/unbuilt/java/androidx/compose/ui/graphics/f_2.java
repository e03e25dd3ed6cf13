/*
 * Reads the bitrate from a MediaFormat, -1 when absent, and sets a RenderNode's rotation around
 * the Y axis.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class f_2 {
    public f_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("bitrate", -1);
    }

    public static void c(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }
}
