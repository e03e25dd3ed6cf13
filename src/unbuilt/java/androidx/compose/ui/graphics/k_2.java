/*
 * Sets the outline a RenderNode uses for its shadow and outline clipping.
 */
package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class k_2 {
    public k_2() {
    }

    public static void e(RenderNode renderNode, android.graphics.Outline outline) {
        renderNode.setOutline(outline);
    }
}
