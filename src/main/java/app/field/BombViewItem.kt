/*
 * Groups a bomb's id, its view and its time-refill animation with a mutable triggered flag.
 */
package app.field

import com.airbnb.lottie.LottieAnimationView
import game.tiles.view.BombView

data class BombViewItem(
    val bombId: Int,
    val view: BombView,
    val timeRefillView: LottieAnimationView
) {
    var isTriggered = false
}
