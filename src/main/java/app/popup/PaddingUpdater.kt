/*
 * Takes an inset height and, when it is positive, sets it as the close button's top padding,
 * copying the start, end and bottom padding from the wrapped view rather than from the button.
 */
package app.popup

import android.view.View
import tile.connect.matching.game.R

internal class PaddingUpdater(
    private val view: View
) : (Int) -> Unit {

    override fun invoke(height: Int) {
        if (height > 0) {
            view.findViewById<View>(R.id.btnClose)
                .setPaddingRelative(
                    view.paddingStart,
                    height,
                    view.paddingEnd,
                    view.paddingBottom
                )

        }
    }
}
