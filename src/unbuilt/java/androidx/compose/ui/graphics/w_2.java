/*
 * Sets stable insets on a WindowInsets builder, and clears a Paint's blend mode by passing null.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class w_2 {
    public w_2() {
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void c(android.graphics.Paint paint) {
        paint.setBlendMode(null);
    }
}
