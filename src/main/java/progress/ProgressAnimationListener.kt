package progress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.jalralix.twins.chest.view.LevelChestProgressView

/**
 * Advances the view's current level by one step once the fill and bird animation has run to its
 * end; a cancelled animation leaves it as it was.
 */
class ProgressAnimationListener(
    private val view: LevelChestProgressView
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.currentLevel += 1
        }
    }
}
