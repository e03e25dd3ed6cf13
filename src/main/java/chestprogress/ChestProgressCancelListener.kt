package chestprogress

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.jalralix.twins.chest.view.LevelChestProgressView

/**
 * Ends the progress step that filled the last slot of a collected chest: once the fill has run to
 * its end the chest counts as opened and the view's onChestOpenedListener runs. A cancelled fill
 * opens nothing.
 */
class ChestProgressCancelListener(
    private val view: LevelChestProgressView
) : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            view.onChestOpenedListener()
        }
    }
}
