/*
 * Places star images centred on tile positions, reusing any hidden child before creating a new
 * one. gameView must be set before showStar, and hiding the returned view, which lets it be
 * reused, is left to the caller.
 */
package com.jalralix.twins.game.view.effects

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import app.geometry.TilePosition
import com.jalralix.twins.game.view.field.GameView
import tile.connect.matching.game.R

class StarsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {


    lateinit var gameView: GameView

    fun showStar(position: TilePosition): View {
        val imageSize = resources.getDimensionPixelSize(R.dimen.connection_star_size)
        val firstBadView = children.firstOrNull { it.visibility != View.VISIBLE }

        fun createView() = ImageView(context).apply {
            layoutParams = LayoutParams(imageSize, imageSize)
            this.setImageResource(R.drawable.star)
            scaleType = ImageView.ScaleType.FIT_XY

            addView(this)
        }

        val view = firstBadView ?: createView()

        view.apply {
            visibility = View.VISIBLE
        }

        val pointInGame =  gameView.centerOf(position)
        // startX and endX hold the tile centre's x and y, converted from gameView coordinates into
        // this layout's through the difference of their parent-relative edges.
        val startX = pointInGame.x + (gameView.left - this.left)
        val endX = pointInGame.y + (gameView.top - this.top)

        val halfWidth = imageSize / 2f

        view.apply {
            translationX = startX - halfWidth
            // The image is square, so halfWidth centres it vertically as well.
            translationY = endX - halfWidth
        }

        return view
    }

}
