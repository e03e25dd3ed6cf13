package chestprogress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.jalralix.twins.chest.view.LevelChestProgressView

/**
 * Ends a progress step that did not fill the chest: the chest animation started with the fill
 * stops once the fill has run to its end. A cancelled fill leaves it alone.
 */
class ChestProgressEndListener(
    private val view: LevelChestProgressView
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.binding.chest.pauseAnimation()
        }
    }
}
