/*
 * Overlays bomb and hammer tool icons on game cells, placing every child by translation from the
 * rectangle boundsProducer returns for its cell. A bomb pops in with an overshoot scale, then
 * pulses forever; explodeBomb swaps its view for a frame animation. A hammer gets a flash view and
 * an icon; the icon pops in, swings, then replays the swing 4000 ms later through a main-looper
 * Handler while the flash frames play. splitHammers stops that loop, adds a second icon and flies
 * both icons to two cells, where boom frames play. Views, animators and handlers live in maps
 * keyed by Bomb, Hammer or HammerKey; boundsProducer must be set before any add, explode or split
 * call.
 */
package com.jalralix.twins.game.view.field

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.updateLayoutParams

import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator

import com.jalralix.twins.core.model.Cell
import com.jalralix.twins.game.logic.SplitRemoveInfo
import com.jalralix.twins.game.tools.model.Bomb
import com.jalralix.twins.game.tools.model.Hammer
import com.jalralix.twins.utils.onAnimationFinished
import com.jalralix.twins.utils.release

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.roundToInt

import tile.connect.matching.game.R

@SuppressLint("ViewConstructor")
@AndroidEntryPoint
class DalroVelView
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    companion object

    // The returned rect is used directly as translation, so it must be in this layout's
    // coordinates; reading it before assignment throws UninitializedPropertyAccessException.
    lateinit var boundsProducer: (Cell) -> Rect

    // Subtracted from icon positions to shift them up and left relative to the cell rect.
    private val tileOverlap: Int = context.resources.getDimensionPixelSize(R.dimen.game_tile_overlap)

    private val bombWidth = context.resources.getDimensionPixelSize(R.dimen.bomb_tool_width)
    // Reads the same width dimension as bombWidth, so bomb views are square.
    private val bombHeight = context.resources.getDimensionPixelSize(R.dimen.bomb_tool_width)
    private val bombViews: MutableMap<Bomb, ImageView> = mutableMapOf()
    // Holds whichever animator is current for a bomb: the pop-in first, replaced by the pulse when
    // the pop-in ends.
    private val bombAnimators: MutableMap<Bomb, Animator> = mutableMapOf()

    private val hammerWidth = context.resources.getDimensionPixelSize(R.dimen.hammer_tool_width)
    // Also reads the width dimension, so hammer views are square.
    private val hammerHeight = context.resources.getDimensionPixelSize(R.dimen.hammer_tool_width)
    // Flash height is cell width times this ratio, e.g. a 100 px cell gives 94.76, rounded to 95
    // px.
    private val flashHeightRatio = 0.947644f
    // Boom height is boom width times this ratio, e.g. a 120 px boom width gives 102.25, rounded
    // to 102 px.
    private val boomHeightRatio = 0.852071f

    // Icons and their animators use HammerKey because a split hammer has two icons at once;
    // handlers, flash views and flash drawables stay keyed by Hammer, one each.
    private val hammerIconViews: MutableMap<HammerKey, ImageView> = mutableMapOf()
    private val hammerAnimators: MutableMap<HammerKey, Animator> = mutableMapOf()
    private val restartHandlers: MutableMap<Hammer, Handler> = mutableMapOf()
    private val flashViews: MutableMap<Hammer, ImageView> = mutableMapOf()
    private val flashDrawables: MutableMap<Hammer, AnimationDrawable> = mutableMapOf()

    // A bomb already in the maps gets a new view, and its entries are replaced by the new one.
    fun addBombs(bombs: List<Bomb>) = bombs.forEach { bomb ->
        val cellBounds = boundsProducer.invoke(bomb.cell())
        val item = ImageView(context).apply {
            scaleX = 0f
            scaleY = 0f
            setImageResource(R.drawable.ic_bomb)
            translationX = cellBounds.left.toFloat()
            // Sits the bomb's bottom tileOverlap above the cell bottom, e.g. bottom 300, height
            // 60, overlap 8 gives 232.
            translationY = cellBounds.bottom - bombHeight - tileOverlap.toFloat()
        }
        addView(item, bombWidth, bombHeight)
        bombViews[bomb] = item
        popInBomb(bomb, item)
    }

    // The flash is added before the icon, so the FrameLayout draws the icon on top. popInHammer
    // finds the icon in the map only because addHammerIcon ran first.
    fun addHammers(hammers: List<Hammer>) = hammers.forEach { hammer ->
        addHammerFlash(hammer)
        addHammerIcon(hammer)
        popInHammer(hammer)
    }

    // Listeners are removed before cancel because cancel also fires onAnimationEnd, which would
    // make the pop-in start a new pulse. With no view for the bomb, the method returns and
    // endAction never runs.
    fun explodeBomb(bomb: Bomb, endAction: () -> Unit) {
        bombAnimators[bomb]?.apply {
            removeAllListeners()
            cancel()
        }
        bombAnimators.remove(bomb)
        val cellBounds = boundsProducer(bomb.cell())
        val item: ImageView = bombViews[bomb] ?: return

        // The icon image is cleared so only the boom frames on the background show. The cell-sized
        // view is shifted left by a quarter of the width, e.g. left 200, width 80 gives 180.
        item.setImageDrawable(null)
        item.updateLayoutParams<LayoutParams> {
            width = cellBounds.width()
            height = cellBounds.height()
        }
        item.translationX = cellBounds.left - (cellBounds.width() / 4f)
        item.translationY = cellBounds.top.toFloat()
        item.setBackgroundResource(R.drawable.bomb_boom_drawable)
        // The cast needs bomb_boom_drawable to inflate to an AnimationDrawable, or it throws
        // ClassCastException.
        val drawable = item.background as AnimationDrawable
        drawable.onAnimationFinished(endAction)
        drawable.start()
    }

    // Bombs that are not in the maps fall through to removals that change nothing.
    fun removeBombs(bombs: List<Bomb>) = bombs.forEach { bomb ->
        val item = bombViews[bomb]
        val animator = bombAnimators[bomb]
        animator?.release()
        removeView(item)
        bombAnimators.remove(bomb)
        bombViews.remove(bomb)
    }

    fun removeHammers(hammers: List<Hammer>) = hammers.forEach { hammer ->
        val hammerKey = HammerKey.first(hammer)
        val iconView = hammerIconViews[hammerKey]
        val flashAnimator = hammerAnimators[hammerKey]
        flashAnimator?.release()
        hammerAnimators.remove(hammerKey)
        // Drops any pending replay, so finishHammerFlash cannot restart a swing on a removed icon.
        restartHandlers[hammer]?.removeCallbacksAndMessages(null)
        restartHandlers.remove(hammer)

        val flashView = flashViews[hammer]
        val flashDrawable = flashDrawables[hammer]
        flashDrawable?.stop()

        removeView(iconView)
        removeView(flashView)
        hammerIconViews.remove(hammerKey)
        flashViews.remove(hammer)
        flashDrawables.remove(hammer)
    }

    // Entries with fewer than two cells are skipped. Only the first and last cells get a boom, so
    // with three or more cells the middle ones get none.
    fun splitHammers(splitRemoveInfo: List<SplitRemoveInfo>, endAction: (Cell) -> Unit) = splitRemoveInfo.forEach { info ->
        val hammer = info.hammer()
        val hammerKey = HammerKey.first(hammer)
        val cellsToDestroy = info.cells()
        if (cellsToDestroy.size < 2) return@forEach

        // Listeners go first, so neither the pop-in's end (which starts a swing) nor the swing's
        // end (which posts a replay) fires. end() snaps the swing to its last values: scale 1,
        // rotation 360, and translation back at the start, since the out-and-back offset is 0 at
        // fraction 1.
        hammerAnimators[hammerKey]?.apply {
            removeAllListeners()
            end()
            cancel()
        }
        // The handler stays in restartHandlers; only its pending posts are cleared.
        restartHandlers[hammer]?.removeCallbacksAndMessages(null)

        val flashView = flashViews[hammer]
        val flashDrawable = flashDrawables[hammer]
        flashDrawable?.stop()

        removeView(flashView)
        hammerAnimators.remove(hammerKey)
        flashDrawables.remove(hammer)

        // A second hammer icon appears on the origin cell so each half flies to its own target
        val hammerKey2 = HammerKey.second(hammer)
        val originBounds = boundsProducer(hammer.cell())
        // This copy is not scaled to 0, so it shows at full size on the origin cell right away;
        // flyBoom then resets its pivot to the center.
        val hammerView2 = createHammerView(originBounds)
        hammerIconViews[hammerKey2] = hammerView2

        val splitCell1 = cellsToDestroy.first()
        val cellBounds1 = boundsProducer(splitCell1)
        val boomView1 = createBoomView(cellBounds1)

        val splitCell2 = cellsToDestroy.last()
        val cellBounds2 = boundsProducer(splitCell2)
        val boomView2 = createBoomView(cellBounds2)

        // Both flights start together. Each endAction runs when its own flight ends, while that
        // cell's boom frames are still playing.
        flyBoom(hammerKey, cellBounds1, boomView1) {
            endAction.invoke(splitCell1)
        }
        flyBoom(hammerKey2, cellBounds2, boomView2) {
            endAction.invoke(splitCell2)
        }
    }

    // animatedFraction is the interpolated fraction, so the overshoot pushes scale briefly above 1
    // before it settles at 1.
    fun popInBomb(bomb: Bomb, target: View) {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) { }
                override fun onAnimationEnd(animator: Animator) {
                    // Runs on normal end and also on cancel, unless listeners were removed first.
                    pulseBomb(bomb, target)
                }

                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationRepeat(animator: Animator) { }
            })
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedFraction
                target.scaleX = value
                target.scaleY = value
            }
        }

        animator.start()
        bombAnimators[bomb] = animator
    }

    // Each cycle goes 1 to 1.16 and back to 1, so a repeat never jumps in scale.
    fun pulseBomb(bomb: Bomb, target: View) {
        val animator = ValueAnimator.ofFloat(1f, 1.16f, 1f).apply {
            duration = 1070L
            repeatCount = ValueAnimator.INFINITE
            interpolator = EasingInterpolator(Ease.QUINT_IN_OUT)
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Float
                target.scaleX = value
                target.scaleY = value
            }
        }
        animator.start()
        bombAnimators[bomb] = animator
    }

    // The cell bounds are captured once here and reused by every later replay of the swing.
    // Without an icon, no animator is made.
    fun popInHammer(hammer: Hammer) {
        val cellBounds = boundsProducer(hammer.cell())
        val iconView = hammerIconViews[HammerKey.first(hammer)] ?: return
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) { }
                override fun onAnimationEnd(animator: Animator) {
                    finishHammerFlash(hammer, iconView, cellBounds)
                }

                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationRepeat(animator: Animator) { }
            })
            addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedFraction
                iconView.scaleX = value
                iconView.scaleY = value
            }
        }

        animator.start()
        hammerAnimators[HammerKey.first(hammer)] = animator
    }

    // The start position is read at call time, so the flight starts wherever the icon currently
    // sits.
    fun flyBoom(
        hammerKey: HammerKey,
        cellBounds: Rect,
        boomView: View,
        onComplete: () -> Unit
    ) {
        val iconView = hammerIconViews[hammerKey] ?: return
        val iconX = iconView.translationX
        val iconY = iconView.translationY
        // Centers a hammer-sized box in the cell, then shifts by tileOverlap, e.g. left 200, width
        // 100, hammer 60, overlap 8 gives 212.
        val destinationX = cellBounds.left.plus((cellBounds.width() - hammerWidth) / 2) - tileOverlap
        val xDiff = destinationX - iconX
        val destinationY = cellBounds.top.plus((cellBounds.height() - hammerHeight) / 2) - tileOverlap
        val yDiff = destinationY - iconY

        // The icon pivot is moved to the center, so the scale-up and scale-down shrink toward the
        // middle.
        iconView.pivotX = hammerWidth / 2f
        iconView.pivotY = hammerHeight / 2f

        val scaleUp = ValueAnimator.ofFloat(1f, 1.3f).apply {
            duration = 200

            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val scale = it.animatedValue as Float
                iconView.scaleX = scale
                iconView.scaleY = scale
            }
        }

        val fly = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 700
            interpolator = AccelerateInterpolator(2f)
            addUpdateListener {
                val xNew = iconX + (xDiff * it.animatedFraction)
                val yNew = iconY + (yDiff * it.animatedFraction)
                iconView.translationX = xNew
                iconView.translationY = yNew
            }
        }

        // With a 650 ms delay inside flyDown, the shrink runs from 650 to 850 ms while the 700 ms
        // flight ends at 700 ms. The whole sequence, after the 200 ms scale-up, lasts 1050 ms.
        val scaleDown = ValueAnimator.ofFloat(1.3f, 0f).apply {
            duration = 200
            interpolator = AccelerateInterpolator()
            startDelay = 650L
            addUpdateListener {
                val scale = it.animatedValue as Float
                iconView.scaleX = scale
                iconView.scaleY = scale
            }
        }

        val flyDown = AnimatorSet().apply {
            playTogether(fly, scaleDown)
        }
        val scalePulse = AnimatorSet().apply {
            playSequentially(scaleUp, flyDown)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) { }
                // The boom view is removed when its frames finish. onComplete is called right
                // after they start, not after they finish. The icon stays in hammerIconViews at
                // scale 0.
                override fun onAnimationEnd(animator: Animator) {
                    boomView.setBackgroundResource(R.drawable.hammer_boom_drawable)
                    val drawable = boomView.background as AnimationDrawable
                    drawable.onAnimationFinished {
                        removeView(boomView)
                    }
                    drawable.start()
                    onComplete.invoke()
                }

                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationStart(animator: Animator) { }
            })
        }

        // Stored under the key, so cancellation or removal by key reaches this set.
        hammerAnimators[hammerKey] = scalePulse
        scalePulse.start()
    }

    // One swing of 880 ms plays scale, a full rotation and an out-and-back offset together. The
    // set's duration and interpolator apply to all three children.
    fun finishHammerFlash(
        hammer: Hammer,
        iconView: View,
        cellBounds: Rect
    ) {
        // For a 100×100 cell the peak offset is (+15, -45), reached at fraction 0.5 because the
        // tilt is multiplied by at most 0.5.
        val tiltX = cellBounds.width() * 0.3f
        val tiltY = -cellBounds.height() * 0.9f
        val duration = 880

        val scale = ValueAnimator.ofFloat(1f, 0.9f, 1.2f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                iconView.scaleX = value
                iconView.scaleY = value
            }
        }
        val rotation = ObjectAnimator.ofFloat(iconView, View.ROTATION, 0f, 360f)

        // Read fresh each swing. The offset returns to 0 at the end, so repeated swings do not
        // drift.
        val iconX = iconView.translationX
        val iconY = iconView.translationY
        val translation = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val value = if (it.animatedFraction <= 0.5f) {
                    it.animatedFraction
                } else {
                    1f - it.animatedFraction
                }

                val xNew = iconX + (tiltX * value)
                val yNew = iconY + (tiltY * value)
                iconView.translationX = xNew
                iconView.translationY = yNew
            }
        }

        val animatorSet = AnimatorSet().apply {
            this.playTogether(scale, rotation, translation)
            setDuration(duration.toLong())
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) { }
                override fun onAnimationEnd(animator: Animator) {
                    // The flash is stopped and reset to frame 0 between swings. The replay is
                    // posted on one handler per hammer, created on first use, so clearing that
                    // handler's posts stops the loop.
                    flashDrawables[hammer]?.stop()
                    flashDrawables[hammer]?.selectDrawable(0)
                    // Replay the swing after a pause
                    val handler = restartHandlers.getOrPut(hammer) { Handler(Looper.getMainLooper()) }
                    handler.postDelayed({
                        finishHammerFlash(hammer, iconView, cellBounds)
                    }, 4000L)
                }

                override fun onAnimationCancel(animator: Animator) { }
                override fun onAnimationStart(animator: Animator) {
                    // The flash frames restart with every swing.
                    flashDrawables[hammer]?.start()
                }
            })
        }

        animatorSet.start()
        hammerAnimators[HammerKey.first(hammer)] = animatorSet
    }

    // e.g. a cell at top 100 that is 100×100 gives a 95 px high flash at translationY 102.5,
    // centered vertically and shifted left by tileOverlap.
    fun addHammerFlash(hammer: Hammer) {
        val cellBounds = boundsProducer(hammer.cell())

        val item = ImageView(context)
        val customHeight = (cellBounds.width() * flashHeightRatio).roundToInt()
        item.setBackgroundResource(R.drawable.hammer_flash_drawable)
        item.translationX = cellBounds.left.toFloat() - tileOverlap
        item.translationY = cellBounds.top.plus((cellBounds.height() - customHeight) / 2f)
        addView(item, cellBounds.width(), customHeight)
        flashViews[hammer] = item
        // The background must inflate to an AnimationDrawable, or this cast throws.
        flashDrawables[hammer] = item.background as AnimationDrawable
    }

    fun addHammerIcon(hammer: Hammer) {
        val cellBounds = boundsProducer(hammer.cell())
        val item = ImageView(context).apply {
            scaleX = 0f
            scaleY = 0f
            // Pop-in scaling and the swing rotation pivot around this point, at 60% across and 75%
            // down, not the center.
            pivotX = hammerWidth * 0.6f
            pivotY = hammerHeight * 0.75f
            setImageResource(R.drawable.ic_hammer)
            translationX = cellBounds.left.toFloat()
            translationY = cellBounds.bottom - hammerHeight - tileOverlap.toFloat()
        }
        addView(item, hammerWidth, hammerHeight)
        hammerIconViews[HammerKey.first(hammer)] = item
    }

    // The boom is 1.2 times the cell width and centered on the cell, e.g. a cell at 200,100 that
    // is 100×100 gives 120×102 at translation 190,99. It has no drawable until flyBoom sets one.
    fun createBoomView(cellBounds: Rect): View {
        val item = ImageView(context)
        val targetWidth = (cellBounds.width() * 1.2f).roundToInt()
        val targetHeight = (targetWidth * boomHeightRatio).roundToInt()
        item.translationX = cellBounds.left - (targetWidth - cellBounds.width()) / 2f
        item.translationY = cellBounds.top + (cellBounds.height() - targetHeight) / 2f
        addView(item, targetWidth, targetHeight)
        return item
    }

    fun createHammerView(cellBounds: Rect): ImageView {
        val item = ImageView(context).apply {
            // The pivot is the bottom-right corner. flyBoom overrides it before animating.
            pivotX = hammerWidth.toFloat()
            pivotY = hammerHeight.toFloat()
            setImageResource(R.drawable.ic_hammer)
            translationX = cellBounds.left.toFloat()
            translationY = cellBounds.bottom - hammerHeight - tileOverlap.toFloat()
        }

        addView(item, hammerWidth, hammerHeight)
        return item
    }

    // All animators are released, pending swing replays cleared and flash frames stopped. The maps
    // and child views are left as they are.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        bombAnimators.forEach { (_, value) ->
            value.release()
        }
        hammerAnimators.forEach { (_, value) ->
            value.release()
        }
        restartHandlers.forEach { (_, value) ->
            value.removeCallbacksAndMessages(null)
        }
        flashDrawables.forEach { (_, value) ->
            value.stop()
        }
    }

    // hammerIndex is 1 for the original hammer icon and 2 for the copy created when it splits
    class HammerKey(val hammer: Hammer, val hammerIndex: Int) {
        /**
         * first names the original icon of a hammer and second the copy made by splitHammers.
         */
        companion object {
            fun first(hammer: Hammer) = HammerKey(hammer, 1)

            fun second(hammer: Hammer) = HammerKey(hammer, 2)
        }

        /**
         * Value equality on hammer and index makes keys built by separate first or second calls
         * find the same map entry. This relies on Hammer's own equals and hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HammerKey) return false

            if (hammer != other.hammer) return false
            if (hammerIndex != other.hammerIndex) return false

            return true
        }

        /**
         * Combines the same two fields equals compares, so equal keys hash alike.
         */
        override fun hashCode(): Int {
            var result = hammer.hashCode()
            result = 31 * result + hammerIndex.hashCode()
            return result
        }

        override fun toString(): String {
            return "HammerKey(hammer=$hammer, hammerIndex=$hammerIndex)"
        }
    }
}
