/*
 * Animates an awarded booster flying from a dialog to its matching button on the game screen.
 * onVisibilityChanged loads the bonus's falling Lottie clip into flyAnimationView. createAnimator
 * then chains the dialog's own animator, a curved flight of that view and a wait covering the rest
 * of the clip. Listeners on those animators swap the idle view for the flying one when the flight
 * starts, and remove the bonus at the end. Every step reads the shared BoosterPluginState and
 * skips bonuses that are not an animated type; createAnimator also requires active.
 */
package app.booster.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import app.boosters.BoosterType
import app.dialog.BaseDialogController
import app.booster2.BoosterType as GameBooster
import com.airbnb.lottie.LottieAnimationView
import com.jalralix.twins.game.view.GameFragment
import com.jalralix.twins.inapps.model.ProductBonus
import tile.connect.matching.game.R

class BoosterAnimationPlugin : BaseDialogController<BoosterPluginState>() {

    override fun getViewModelClass() = BoosterPluginState::class

    var idleAnimationView: LottieAnimationView? = null
    var flyAnimationView: LottieAnimationView? = null

    companion object {
        /**
         * Window-space bounds from the view's window position and current size; a view at (100,
         * 200) sized 50x40 gives (100, 200, 150, 240).
         */
        private fun getRectInWindow(view: View): Rect {
            val rect = Rect()
            val intArray = intArrayOf(0, 0)
            view.getLocationInWindow(intArray)
            rect.left = intArray[0]
            rect.top = intArray[1]
            rect.right = rect.left + view.width
            rect.bottom = rect.top + view.height

            return rect
        }

        /**
         * Only these five reward icons count as animated; any other icon makes every animation
         * step do nothing.
         */
        private fun isAnimatedBonus(bonus: ProductBonus): Boolean {
            return when (bonus.rewardIcon) {
                BoosterType.HINTS,
                BoosterType.SHUFFLES,
                BoosterType.WANDS,
                BoosterType.FREEZES,
                BoosterType.THEMES -> true
                else -> false
            }
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        val bonus = viewModel!!.bonus

        // There is nothing to load while the dialog is hidden, when no bonus is set, or for a
        // non-animated bonus.
        if (bonus == null || !visible || !isAnimatedBonus(bonus)) {
            return
        }

        // Maps the reward icon to its falling clip asset; an unmapped icon returns without
        // touching the view.
        val flyAnimationFile = when (bonus.rewardIcon) {
            BoosterType.HINTS -> "lottie/boosters/hint/hint_falling.json"
            BoosterType.SHUFFLES -> "lottie/boosters/shuffles/shuffle_falling.json"
            BoosterType.WANDS -> "lottie/boosters/wand/wand_falling.json"
            BoosterType.FREEZES -> "lottie/boosters/freeze/freeze_falling.json"
            BoosterType.THEMES -> "lottie/boosters/theme/theme_falling.json"
            BoosterType.REVIVES -> "lottie/boosters/revive/revive_falling.json"
            else -> null
        } ?: return

        flyAnimationView?.setAnimation(flyAnimationFile)
    }

    override fun onDismissChanged(isDismissed: Boolean) {
        // Acts only when the dialog is not dismissed and the state is active: the idle view leaves
        // the dialog's transition views and its Lottie playback stops.
        if (isDismissed || !viewModel!!.active) return

        (dialogFragment.transitionAnimateViews as MutableList<View>).removeIf { it == idleAnimationView }
        idleAnimationView?.cancelAnimation()
    }

    override fun createAnimator(animator: ValueAnimator): Animator? {
        if (!viewModel!!.active) {
            return null
        }

        // With no bonus, or a non-animated one, this returns null and leaves the dialog's own
        // animator unchanged.
        viewModel!!.bonus
            ?.takeIf { isAnimatedBonus(it) }
            ?: return null

        val bonus = viewModel!!.bonus
            ?: return null

        val flyAnim = flyAnimationView
            ?: return null

        // Looks up the GameFragment in fragmentContainer and asks it for the button of the bonus's
        // first kind, checked in the order hint, shuffle, revive, wand, theme, freeze, spin. A
        // bonus with both hints and wands therefore targets the hint button. A button that is not
        // visible yields null.
        val boosterType = dialogFragment.activity
            ?.supportFragmentManager?.findFragmentById(R.id.fragmentContainer)
            ?.let { it as? GameFragment }
            ?.let { gameFragment ->
                when {
                    bonus.hasHints() -> GameBooster.HINT
                    bonus.hasShuffles() -> GameBooster.SHUFFLE
                    bonus.hasRevives() -> GameBooster.REVIVE
                    bonus.hasWands() -> GameBooster.WAND
                    bonus.hasThemes() -> GameBooster.THEME
                    bonus.hasFreezes() -> GameBooster.FREEZE
                    bonus.hasSpins() -> GameBooster.SPIN
                    else -> null
                }
                    ?.let { boosterType -> gameFragment.boosterButton(boosterType) }
            }
            ?.takeIf { boosterView -> boosterView.visibility == View.VISIBLE }

        // Curved path from the flying view towards the matching booster button
        val path = boosterType
            ?.let { button ->
                val rewardRect = getRectInWindow(flyAnim)
                val buttonRect = getRectInWindow(button)
                val dX = buttonRect.centerX() - rewardRect.centerX()
                // The target is a point 83% of the way down the flying view. With that view at top
                // 100, height 200, centre x 300 and the button centred at (500, 900), dX = 200 and
                // dY = 900 - 266 = 634.
                val dY = buttonRect.centerY() - (rewardRect.top + rewardRect.height() * 0.83F)

                Path().apply {
                    // The path starts at translation (0, 0). Its control point overshoots 20%
                    // horizontally at a third of the drop, here (240, 211.3), before landing at
                    // (200, 634).
                    quadTo(dX * 1.2F, dY / 3F, dX.toFloat(), dY.toFloat())
                }
            }
            ?: return null

        // Makes the flying view visible again when its Lottie clip finishes playing.
        flyAnim.addAnimatorListener(VisibleOnEndListener(flyAnim, flyAnim))

        // Fallback used when the animation reports no duration
        val duration = flyAnim.duration
            .takeIf { it != 0L }
            ?: 1133L

        val flightAnimation = ObjectAnimator.ofFloat(
            flyAnim,
            View.TRANSLATION_X, View.TRANSLATION_Y, path
        ).apply {
            // The flight moves for 450 ms after a 300 ms delay; its start listener reveals and
            // plays the flying clip.
            startDelay = 300
            this.duration = 450
            addListener(BoosterAnimationStartListener(flyAnim, this@BoosterAnimationPlugin))
        }

        val wait = ValueAnimator.ofFloat(0F, 1F).apply {
            // Pads the set to the clip length: with the 1133 ms fallback, 1133 - 450 = 683 ms, and
            // a clip shorter than the flight gives 0.
            this.duration = (duration - flightAnimation.duration).coerceAtLeast(0L)
        }

        // The dialog animator, the flight and the wait run one after another, and the end listener
        // fires once the last of them finishes.
        return AnimatorSet().apply {
            playSequentially(
                animator,
                flightAnimation,
                wait
            )
            addListener(
                BonusAnimationEndListener(
                    flyAnim,
                    this@BoosterAnimationPlugin
                )
            )
        }
    }

}
