/*
 * Shows cross images centred on points given in gameView's coordinate space, reusing hidden
 * ImageView children before adding new ones. Callers keep the returned view and later pass it to
 * hideLabels, which makes it available to showLabel again; gameView must be set before the first
 * call.
 */
package com.jalralix.twins.game.view.effects

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import com.jalralix.twins.game.view.field.GameView
import tile.connect.matching.game.R

class FailureLabelsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var gameView: GameView

    class FailureLabel(val view: View, val visible: Boolean)

    fun showLabel(x: Float, y: Float): ImageView {
        val imageSize = resources.getDimensionPixelSize(R.dimen.connection_cross_width)
        val imageHeight = resources.getDimensionPixelSize(R.dimen.connection_cross_height)

        val firstBadView = children
            .firstOrNull { it.visibility != View.VISIBLE && it is ImageView } as? ImageView

        fun createView() = ImageView(context).apply {
            layoutParams = LayoutParams(imageSize, imageHeight)
            this.setImageResource(R.drawable.wrong)
            addView(this)
        }
        val imageView = (firstBadView ?: createView())

        imageView.visibility = View.VISIBLE

        val halfWidth = imageSize / 2f
        val halfHeight = imageHeight / 2f
        /**
         * Centres the image on x and y, then shifts it by the offset between gameView's and this
         * layout's parent-relative edges.
         */
        imageView.translationX = x - halfWidth + (gameView.left - left)
        imageView.translationY = y - halfHeight + (gameView.top - top)

        return imageView
    }

    companion object {

        @JvmStatic
        fun hideLabels(labels: List<FailureLabel>) {
            labels.forEach { it.view.visibility = View.INVISIBLE }
        }

    }

}
