/*
 * Sets system window insets on a WindowInsets builder, ignoring the builder returned.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class v_2 {
    public v_2() {
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
