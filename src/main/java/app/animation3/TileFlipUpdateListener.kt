/*
 * Flips every tile on the board using one animator that yields Float values from 0 to 1. Each
 * frame sets each tile icon's horizontal scale. At the midpoint, when the icons are flat, each
 * tile takes its state from the new field grid and its icon is rebound. A boolean ref shared with
 * the caller makes that swap happen only once per run.
 */
package app.animation3

import android.animation.ValueAnimator
import app.field.TileFieldViewItem
import app.field.ViewItem
import app.geometry.Grid
import game.event.Field
import svg.render.SvgBitmapRenderer
import kotlin.jvm.internal.Ref

class TileFlipUpdateListener(
    private val tilesChanged: Ref.BooleanRef,
    private val currentItems: Grid<ViewItem>,
    private val newItems: Grid<Field>,
    private val tileIconFactory: SvgBitmapRenderer,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val animatedValue = animation.animatedValue as Float
        // Frames may skip exactly 0.5, so the first frame at or past it triggers the swap, and the
        // flag blocks any later frame.
        val needsTileStateUpdate = animatedValue >= 0.5f && !tilesChanged.element
        // The icon narrows to nothing in the first half and widens again in the second.
        val currentScale = if (animatedValue <= 0.5f) {
            1f - (2f * animatedValue)
        } else {
            (animatedValue - 0.5f) * 2f
        }
        currentItems.cells.flatten().forEach { item ->
            val tileFieldViewItem = item as? TileFieldViewItem ?: return@forEach
            val tileView = tileFieldViewItem.view
            tileView.iconScaleX = currentScale
            if (needsTileStateUpdate) {
                val field = newItems.cellAt(tileFieldViewItem.position)
                // When the new grid has no cell at this position, the tile keeps its current
                // state.
                tileFieldViewItem.tile = field?.state ?: tileFieldViewItem.tile
                tileView.bindTile(
                    tile = tileFieldViewItem.tile,
                    tileIconFactory = tileIconFactory
                )
            }
        }
        if (needsTileStateUpdate) {
            // Set after the loop so that every tile swaps in the same frame.
            tilesChanged.element = true
        }
    }
}
