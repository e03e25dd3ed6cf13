/*
 * Groups a hammer's id with its main view, its flash view and its split-hammer view.
 */
package app.field

import com.jalralix.twins.game.view.field.tile.HammerFlashView
import com.jalralix.twins.game.view.field.tile.HammerView

data class HammerViewItem(
    val hammerId: Int,
    val hammerView: HammerView,
    val flashView: HammerFlashView,
    val splitHammerView: HammerView,
)
