/*
 * Sets tappable-element insets on a WindowInsets builder; the returned builder is dropped.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class u_2 {
    public u_2() {
    }

    public static void b(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
