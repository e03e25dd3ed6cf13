/*
 * Creates an empty WindowInsets.Builder for building insets from scratch.
 */
package androidx.compose.ui.graphics;

import android.view.WindowInsets;

public final class b0_2 {
    public b0_2() {
    }

    public static WindowInsets.Builder a() {
        return new WindowInsets.Builder();
    }
}
