/*
 * Runs three separate animations on a quick-time-event widget: a looping wiggle-and-pulse idle
 * effect, a progress drain to zero, and a horizontal slide in or out. Callers set the view fields
 * before starting, and the idle loop also needs state to keep repeating. A null targetView makes
 * the idle and slide calls do nothing. Each start method cancels and clears its previous animator
 * first, so a repeated call restarts the animation rather than stacking a second one. The
 * countdown writes to progressView through AnimatorUpdateAdapter mode 0.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import animation.cancelAndClear
import animation.durationAnimator
import animation.scaleAnimator
import app.game.qte.QteStatus
import com.jalralix.twins.game.view.qte.QteProgressView

class QteAnimationController {

    var targetView: View? = null
    var titleView: TextView? = null
    var iconView: ImageView? = null
    var progressView: QteProgressView? = null
    /**
     * Only the idle loop's end listener reads this. The loop repeats only while the state is
     * visible and not paused.
     */
    var state: QteStatus? = null

    var slideAnimator: Animator? = null
    var idleAnimatorSet: AnimatorSet? = null
    var countdownAnimator: ValueAnimator? = null

    fun startIdleAnimation() {
        idleAnimatorSet?.cancelAndClear()
        targetView?.let { target ->
            val rotationAnimator = ObjectAnimator
                .ofFloat(
                    target, View.ROTATION,
                    0.0f, 5.0f, -5.0f, 9.0f, 0.0f
                ).apply {
                    interpolator = LinearInterpolator()
                    duration = 833
                }

            val pulseAnimator = target
                .scaleAnimator(1.0f, 0.9f, 1.09f, 0.97f, 1.0f)
                .apply {
                    interpolator = LinearInterpolator()
                    duration = 833
                }

            val pauseAnimator = durationAnimator(2000)

            idleAnimatorSet = AnimatorSet()
                .apply {
                    startDelay = 250

                    // Rotation and pulse play together and are then followed by a 2000 ms pause,
                    // so one cycle lasts about 2833 ms after the 250 ms delay.
                    play(rotationAnimator).with(pulseAnimator).before(pauseAnimator)

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Restarting the whole set repeats its startDelay too. A null state
                            // ends the loop.
                            if (state?.isVisible == true && state?.isPaused == false) {
                                animation.start()
                            }
                        }
                    })

                    start()
                }
        }
    }

    fun startCountdown(state: QteStatus) {
        countdownAnimator?.cancelAndClear()
        // The animation starts from the current timeProgress, but the duration is always the full
        // showTime. For example, 0.4 with showTime 3000 drains from 0.4 to 0 over 3000 ms.
        countdownAnimator = ValueAnimator.ofFloat(state.timeProgress, 0f)
            .apply {
                interpolator = LinearInterpolator()
                duration = state.showTime
                addUpdateListener(AnimatorUpdateAdapter(this@QteAnimationController, 0))
                start()
            }
    }

    fun animateSlide(show: Boolean) {
        slideAnimator?.cancelAndClear()
        targetView?.let { target ->
            var hidden = -target.right.toFloat() + 2f
            // When showing, the view jumps to the offset and animates to 0. When hiding, it
            // animates from its current translation to the offset.
            if (show) {
                target.visibility = View.VISIBLE
                target.translationX = hidden
                hidden = 0f
            }
            slideAnimator = ObjectAnimator
                .ofFloat(
                    target,
                    View.TRANSLATION_X,
                    target.translationX,
                    hidden
                )
                .apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 250
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            slideAnimator = null
                            // The view becomes INVISIBLE only after the slide ends, so it stays
                            // drawn while it moves out.
                            if (!show) {
                                target.visibility = View.INVISIBLE
                            }
                        }
                    })
                    start()
                }
        }
    }
}
