/*
 * Plays frame-animated explosions centred on game tiles, using ImageViews layered in this frame.
 * Each showExplosion call takes a hidden slot of the requested kind or builds one through
 * createSlot, places it over the tile and starts its AnimationDrawable. When playback ends the
 * slot is hidden again, which frees it for the next call of that kind.
 */
package com.jalralix.twins.game.view.effects

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import animation.runAfterAnimation
import com.jalralix.twins.game.view.field.GameView
import game.tiles.view.TileView
import app.geometry.TilePosition
import tile.connect.matching.game.R
import java.util.LinkedList

class ExplosionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    var gameView: GameView? = null

    /**
     * sizeRatio scales the tile width into the square image size; reuseDrawable decides whether
     * the drawable is kept after playback or cleared and reloaded on the next use.
     */
    enum class ExplosionKind(
        @DrawableRes val drawableResId: Int,
        val reuseDrawable: Boolean,
        val sizeRatio: Float
    ) {
        Connection(R.drawable.tile_explosion, true, 2.06F),
        Bomb(R.drawable.bomb_boom_drawable, false, 2.06F),
        Hammer(R.drawable.hammer_boom_drawable, false, 2.06F),
        Hint(R.drawable.hint_explosion, true, 2.09F)
    }

    class ExplosionSlot(val view: ImageView, val kind: ExplosionKind) {

        fun getAnimationDrawable() = view.drawable as? AnimationDrawable

    }

    val explosionSlots = LinkedList<ExplosionSlot>()

    fun showExplosion(
        tileView: TileView,
        position: TilePosition,
        kind: ExplosionKind,
        delayInMills: Long = 0L,
        onStop: (() -> Unit)? = null
    ) {
        // Without a gameView the call returns at once and onStop is never invoked.
        val gameView = gameView ?: return
        val explosionSlots = explosionSlots

        // Reuse a hidden slot of the same kind before creating a new one
        val animationSlot =
            explosionSlots.firstOrNull { it.view.visibility != View.VISIBLE && it.kind == kind }
                ?: createSlot(kind, this, tileView, explosionSlots)

        val view = animationSlot.view
        view.visibility = View.VISIBLE

        val animationDrawable = animationSlot.getAnimationDrawable()
        // A null drawable means a non-reusable kind was cleared after its last run, so the
        // resource is loaded again; otherwise the kept animation is rewound to its first frame.
        if (animationDrawable == null) {
            view.setImageResource(kind.drawableResId)
        } else {
            animationDrawable.selectDrawable(0)
        }

        val tilePointInGame = gameView.centerOf(position)
        // left and top are parent-relative, so adding the difference converts the centre from
        // gameView coordinates into this view's: centre x 100, gameView.left 40 and left 10 give
        // 130.
        val centerX = tilePointInGame.x + (gameView.left - left)
        val centerY = tilePointInGame.y + (gameView.top - top)

        // A 100 px tile with ratio 2.06 gives a 206 px slot, so the view starts 103 px up and left
        // of the centre.
        val halfSize = view.layoutParams.width / 2
        val imageViewX = centerX - halfSize
        val imageViewY = centerY - halfSize

        view.translationX = imageViewX
        view.translationY = imageViewY

        animationSlot.getAnimationDrawable()?.runAfterAnimation {
            animationSlot.getAnimationDrawable()?.stop()
            view.visibility = View.INVISIBLE

            if (!kind.reuseDrawable) {
                view.setImageDrawable(null)
            }

            onStop?.invoke()
        }

        // The slot is already visible while the delay runs, so another call cannot take it
        // meanwhile.
        if (delayInMills <= 0) {
            animationSlot.getAnimationDrawable()?.start()
        } else {
            handler.postDelayed({ animationSlot.getAnimationDrawable()?.start() }, delayInMills)
        }
    }

    companion object {

        private fun createSlot(
            kind: ExplosionKind,
            explosionView: ExplosionView,
            tileView: TileView,
            explosionSlots: LinkedList<ExplosionSlot>
        ): ExplosionSlot {
            val imageView = ImageView(explosionView.context).apply {
                setImageResource(kind.drawableResId)
                // The size follows the tile width at creation and stays with the slot on later
                // reuses.
                val size = (kind.sizeRatio * tileView.width).toInt()
                layoutParams = LayoutParams(size, size)
                explosionView.addView(this)
            }
            val animationSlot = ExplosionSlot(imageView, kind)
            explosionSlots.add(animationSlot)
            return animationSlot
        }

    }

}
