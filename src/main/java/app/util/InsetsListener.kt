package app.util

import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi

/**
 * Hands the height of the display cutout at the top (0 without one) to [onTopInset]; the insets
 * pass on unchanged.
 */
@RequiresApi(Build.VERSION_CODES.P)
class InsetsListener(private val onTopInset: (Int) -> Unit) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        onTopInset(insets.displayCutout?.safeInsetTop ?: 0)
        return insets
    }
}
