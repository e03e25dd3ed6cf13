/*
 * When the listened animator ends, gives every star view full alpha again and hides it; the other
 * callbacks do nothing.
 */
package app.animation3

import android.animation.Animator
import android.view.View
import com.jalralix.twins.game.view.effects.StarsView
import java.util.LinkedList

class StarsResetListener(
        stars: LinkedList<View>,
        private val starsView: StarsView
) : Animator.AnimatorListener {
    /**
     * The list is held through the read-only List type.
     */
    private val stars: List<View> = stars

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        stars.forEach { it.alpha = 1f }
        // INVISIBLE keeps each star's layout space, unlike GONE.
        stars.forEach { it.visibility = View.INVISIBLE }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }
}
