/*
 * Maps each bomb color to the Android color resource used to draw it.
 */
package bomb

import androidx.annotation.ColorRes
import tile.connect.matching.game.R

enum class BombColor(@ColorRes val colorResId: Int) {
    GREEN(R.color.pear),
    ORANGE(R.color.saffron),
    RED(R.color.pastel_red),
}
