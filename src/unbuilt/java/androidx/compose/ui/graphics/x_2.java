/*
 * Sets mandatory system gesture insets on a WindowInsets builder, dropping the returned builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class x_2 {
    public x_2() {
    }

    public static void d(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
