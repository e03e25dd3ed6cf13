/*
 * Reads a PCM encoding value from a MediaFormat, -1 when absent, builds accessibility
 * touch-delegate info from a region map, and sets a shortcut's locus id and a RenderNode's
 * vertical scale.
 */
package androidx.compose.ui.graphics;

import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.RenderNode;
import android.media.MediaFormat;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Map;

public final class m_2 {
    public m_2() {
    }

    public static int a(MediaFormat mediaFormat) {
        return mediaFormat.getInteger("exo-pcm-encoding", -1);
    }

    /**
     * The map pairs screen regions with accessibility nodes; the constructor rejects an empty map.
     */
    public static AccessibilityNodeInfo.TouchDelegateInfo d(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * Takes no arguments and does nothing.
     */
    public static void e() {
    }

    public static void f(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void g(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }
}
