/*
 * Sets the horizontal scale factor of a RenderNode.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class e_2 {
    public e_2() {
    }

    public static void c(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }
}
