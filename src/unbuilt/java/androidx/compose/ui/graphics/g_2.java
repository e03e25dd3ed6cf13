/*
 * Reads the audio channel count from a MediaFormat, -1 when absent, and shifts a RenderNode
 * horizontally by an offset in pixels.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class g_2 {
    public g_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("channel-count", -1);
    }

    public static void c(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
}
