/*
 * When the listened animator starts, passes the duration of the first animator in the given list
 * to a points star view.
 */
package app.animation3

import android.animation.Animator
import com.jalralix.twins.game.view.points.PointsStarView

class StarAnimationStartListener(private val animators: List<Animator>) : Animator.AnimatorListener {
    private val pointsStarView: PointsStarView? = null

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        // The list must be non-empty whenever a star view is set, because first() throws on an
        // empty list; with no star view, both the call and its argument are skipped.
        pointsStarView?.startStarAnimation(animators.first().duration)
    }
}
