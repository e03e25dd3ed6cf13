/*
 * Applies each animator frame to the target view: kind 0 passes the animator to the scale update
 * in PointsStarView, and any other kind copies the animated value into alpha.
 */
package app.points

import android.animation.ValueAnimator
import android.view.View
import com.jalralix.twins.game.view.points.PointsStarView

class AnimatorUpdateHandler(val target: View, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Throws ClassCastException if kind is 0 but target is not a PointsStarView.
            0 -> PointsStarView.onScaleUpdate(target as PointsStarView, animation)
            else -> target.alpha = animation.animatedValue as Float
        }
    }

}
