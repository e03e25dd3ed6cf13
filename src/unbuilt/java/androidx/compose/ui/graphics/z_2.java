/*
 * Creates a colour filter that blends one colour with a given BlendMode, and sets system gesture
 * insets on a WindowInsets builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class z_2 {
    public z_2() {
    }

    /**
     * color is a packed ARGB int, e.g. 0xFFFF0000 for opaque red.
     */
    public static BlendModeColorFilter a(int color, android.graphics.BlendMode blendMode) {
        return new BlendModeColorFilter(color, blendMode);
    }

    public static void b(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }
}
