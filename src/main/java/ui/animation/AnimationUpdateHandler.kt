package ui.animation

import android.animation.ValueAnimator
import android.view.View
import com.jalralix.twins.game.view.timer.GameTimerView

/**
 * Update listener shared by several animations; [type] selects how [target] is updated.
 */
class AnimationUpdateHandler(@JvmField val target: Any, @JvmField val type: Int) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val TYPE_FREEZE_ALPHA = 0
        const val TYPE_ITEMS_DISAPPEARING = 1
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The type decides how target is cast, so a target of the wrong class throws
        // ClassCastException. Any other type leaves target as it is.
        when (type) {
            TYPE_FREEZE_ALPHA -> {
                val self = target as GameTimerView
                GameTimerView.onFreezeAlphaUpdate(self, animation)
            }
            TYPE_ITEMS_DISAPPEARING -> {
                @Suppress("UNCHECKED_CAST")
                val pair = target as List<View>
                // animatedValue must be a Float, and every view gets the same scale on both axes.
                val scale = animation.animatedValue as Float
                pair.forEach { item ->
                    item.scaleX = scale
                    item.scaleY = scale
                }
            }
            else -> Unit
        }
    }
}
