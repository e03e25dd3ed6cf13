/*
 * Builds an unstarted animator that cross-fades a tile to bgType. On start it loads the new
 * drawable, on each frame it sets that drawable's alpha to value × 255, and on end it commits the
 * drawable as current.
 */
package game.tiles.view

import android.animation.ValueAnimator

fun createTypeAnimator(
    tile: TileView,
    bgType: TileView.BackgroundType,
    duration: Long,
    vararg values: Float
): ValueAnimator {
    return ValueAnimator.ofFloat(
        *values
    ).apply {
        this.duration = duration
        addListener(
            TileTypeStartListener(
                tile = tile,
                nextType = bgType
            )
        )
        addUpdateListener(
            ViewAnimatorUpdateListener(
                target = tile,
                tag = 0
            )
        )
        addListener(
            TransitionEndListener(
                tile = tile
            )
        )
    }
}
