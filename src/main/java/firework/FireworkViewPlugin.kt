/*
 * Shows Lottie firework animations over a dialog. onViewCreated adds seven animation views to the
 * dialog's ConstraintLayout root, each placed by horizontal and vertical bias, and stores them in
 * lottieViews. When the dialog becomes visible, onVisibilityChanged plays them one after another
 * with growing delays from a coroutine tied to the dialog fragment's lifecycle. Because playback
 * reads the list that onViewCreated fills, views must be created before visibility turns on, or
 * nothing plays.
 */
package firework

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseDialogController
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass
import tile.connect.matching.game.R

class FireworkViewPlugin : BaseDialogController<FireworkPluginState>() {


    override fun getViewModelClass(): KClass<FireworkPluginState> {
        return FireworkPluginState::class
    }

    /**
     * Filled by addFirework in creation order, which is also the playback order.
     */
    private val lottieViews: MutableList<LottieAnimationView> = mutableListOf()

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            dialogFragment.lifecycleScope.launch {
                // Delays add up: view 0 starts at once, view 1 after 100 ms, view 2 after a
                // further 200 ms (300 ms in all), so the gaps grow with each view.
                for ((pos, lottie) in lottieViews.withIndex()) {
                    delay(pos * ANIMATION_DELAY)
                    lottie.playAnimation()
                }
            }
        }
    }

    override fun onViewCreated() {
        // The dialog's root view must be a ConstraintLayout, or this cast throws.
        val view = dialogFragment.view as ConstraintLayout
        addFirework(view, 0.05f, 0.1f)
        addFirework(view, 0.95f, 0.15f)

        addFirework(view, 0.1f, 0.7f)
        addFirework(view, 0.9f, 0.8f)

        addFirework(view, 0.2f, 0.2f)
        addFirework(view, 0.1f, 0.4f)
        addFirework(view, 0.9f, 0.5f)
    }

    /**
     * Adds one firework view centred in the parent, then shifted by the given biases, where 0 is
     * the start or top edge and 1 the end or bottom edge.
     */
    private fun addFirework(root: ConstraintLayout, horizontalBias: Float, verticalBias: Float) {
        val topAnimation = LottieAnimationView(root.context).apply {
            this.adjustViewBounds = true
            this.scaleType = ImageView.ScaleType.CENTER_CROP
        }

        // Width comes from a fixed dimension; height wraps the animation's content.
        val params = ConstraintLayout.LayoutParams(
            root.resources.getDimensionPixelSize(R.dimen.firework_width),
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        topAnimation.setAnimation(FIREWORK_PATH)

        val constraintSet = ConstraintSet()
        // The id must be set, and the view added, before clone, so the copied constraint set
        // contains this view.
        topAnimation.id = View.generateViewId()
        root.addView(topAnimation, params)
        constraintSet.clone(root)
        // Tying all four edges to the parent centres the view, which lets the biases position it;
        // for example, 0.05 puts it near the start edge.
        constraintSet.connect(
            topAnimation.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraintSet.connect(
            topAnimation.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraintSet.connect(
            topAnimation.id,
            ConstraintSet.TOP,
            ConstraintSet.PARENT_ID,
            ConstraintSet.TOP
        )
        constraintSet.connect(
            topAnimation.id,
            ConstraintSet.BOTTOM,
            ConstraintSet.PARENT_ID,
            ConstraintSet.BOTTOM
        )
        constraintSet.setHorizontalBias(topAnimation.id, horizontalBias)
        constraintSet.setVerticalBias(topAnimation.id, verticalBias)
        // Applying writes the cloned set back, with this view's new constraints, to every child of
        // the root.
        constraintSet.applyTo(root)
        lottieViews.add(topAnimation)
    }

    companion object {
        /**
         * Step in milliseconds, multiplied by each view's position in the list.
         */
        private const val ANIMATION_DELAY = 100L
        private const val FIREWORK_PATH = "lottie/firework.json"
    }
}
