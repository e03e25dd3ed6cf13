/*
 * Creates a WindowInsets.Builder seeded with existing insets, so later setters change only the
 * chosen types.
 */
package androidx.compose.ui.graphics;

import android.view.WindowInsets;

public final class c0_2 {
    public c0_2() {
    }

    public static WindowInsets.Builder c(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
