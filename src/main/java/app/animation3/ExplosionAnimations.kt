/*
 * Builds a repeating hint effect for one board tile. A shrink-and-regrow and a rotation wobble
 * play together, and an explosion hint appears when they start. A pause then follows. Frame counts
 * become milliseconds at 18 frames per second, and a helper restores a tile view's default
 * transform.
 */
package app.animation3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import animation.durationAnimator
import animation.scaleAnimator
import app.field.TileFieldViewItem
import com.jalralix.twins.game.view.effects.ExplosionView
import game.tiles.view.TileView

internal fun createHintAnimator(
    explosionView: ExplosionView,
    boardItem: TileFieldViewItem
): AnimatorSet {
    val hintAnimator = AnimatorSet()
    val view = boardItem.view
    val minScale = 0.8f
    // Shrinks to 80 percent over 4 frames, which is 4000 / 18 = 222 ms.
    val scaleDownAnimator = view.scaleAnimator(1f, minScale).apply {
        duration =
            frameDurationMs(frame = 4)
    }
    val scaleUpAnimator = view.scaleAnimator(minScale, 1f).apply {
        duration =
            frameDurationMs(frame = 6)
        // Regrowth starts at 222 + 388 = 610 ms and lasts 333 ms, so it ends at 943 ms, just as
        // the 944 ms rotation ends.
        startDelay =
            scaleDownAnimator.duration + frameDurationMs(frame = 7)
    }
    val flipAnimator = ObjectAnimator.ofFloat(
        view,
        View.ROTATION,
        0f, 7.2f, -5.2f, 17.2f, -4.9f, 17.2f, 0f
    ).apply {
        duration = frameDurationMs(frame = 17)
    }
    val scaleAndFlipAnimators = AnimatorSet().apply {
        playTogether(
            scaleDownAnimator,
            scaleUpAnimator,
            flipAnimator
        )
        addListener(
            ExplosionHintListener(
                explosionView = explosionView,
                boardItem = boardItem
            )
        )
    }
    // Pause after the wobble before the set is played again.
    val delayAnimator = durationAnimator(duration = frameDurationMs(frame = 5))
    // The 5-frame pause (277 ms) starts only after all three parts of the wobble have finished.
    hintAnimator.play(scaleAndFlipAnimators).before(delayAnimator)
    hintAnimator.addListener(LoopAnimatorListener())
    return hintAnimator
}

// Duration in milliseconds of the given number of frames at 18 frames per second.
internal fun frameDurationMs(frame: Int): Long {
    // Integer division truncates, so 4 frames give 222 rather than 222.2.
    return (frame * 1000L) / 18
}

/**
 * Puts back the full alpha, zero rotation and unit scale that the hint animations change.
 */
fun TileView.resetTileView() {
    alpha = 1f
    rotation = 0f
    scaleX = 1f
    scaleY = 1f
}
