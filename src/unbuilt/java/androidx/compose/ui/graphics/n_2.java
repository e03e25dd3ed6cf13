/*
 * Marks a shortcut under construction as long-lived or not, per the flag.
 */
package androidx.compose.ui.graphics;

import android.content.pm.ShortcutInfo;

public final class n_2 {
    public n_2() {
    }

    public static void b(ShortcutInfo.Builder builder, boolean z) {
        builder.setLongLived(z);
    }
}
