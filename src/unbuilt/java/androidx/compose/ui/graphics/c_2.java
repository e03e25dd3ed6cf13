/*
 * Reads a subsample offset in microseconds from a MediaFormat, with Long.MAX_VALUE meaning absent,
 * and sets whether a RenderNode clips to its bounds.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;
import android.media.MediaFormat;

public final class c_2 {
    public c_2() {
    }

    public static long a(MediaFormat mediaFormat) {
        return mediaFormat.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static void d(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }
}
