/*
 * Computes each tile's pixel rectangle on a grid centred in the game view, where neighbouring
 * tiles overlap by a fixed amount. The resource sizes and the overlap are read lazily from the
 * view's resources and context.
 */
package app.field

import android.graphics.Rect
import app.geometry.Grid
import app.geometry.TilePosition
import com.jalralix.twins.game.view.field.GameView
import game.tiles.view.TileView
import tile.connect.matching.game.R

class FieldTileLayout(
    val gameView: GameView,
    val isInteractive: Boolean
) {

    val tutorialTileSize by lazy {
        gameView.resources.getDimensionPixelSize(R.dimen.tutorial_tile_size)
    }

    val maxTileSize by lazy {
        gameView.resources.getDimensionPixelSize(R.dimen.max_tile_size)
    }

    /**
     * Starts at 0 and is set from outside; tileRect uses it as both the rectangle size and part of
     * the step.
     */
    var cellSize: Int = 0


    val horizontalPadding by lazy {
        gameView.resources.getDimensionPixelSize(R.dimen.field_horizontal_padding)
    }
    val verticalPadding by lazy {
        gameView.resources.getDimensionPixelSize(R.dimen.field_vertical_padding)
    }
    private val defaultTileSize by lazy {
        TileView.OverlapHelper.overlapPx(gameView.context)
    }

    /**
     * Tiles step by cellSize minus tileSize, so the grid spans n times the step plus tileSize, and
     * half the leftover space centres it. With width 1000, cellSize 100, tileSize 20 and 10
     * columns, originX is (1000 - 800 - 20) / 2 = 90.
     */
    fun tileRect(fieldViewItems: Grid<ViewItem>, position: TilePosition): Rect {
        val rect = Rect()
        val originX =
            (gameView.measuredWidth - (cellSize - tileSize()) * fieldViewItems.width - tileSize()) / 2
        val originY =
            (gameView.measuredHeight - (cellSize - tileSize()) * fieldViewItems.height - tileSize()) / 2
        rect.left = originX + position.x * (cellSize - tileSize())
        rect.top = originY + position.y * (cellSize - tileSize())
        rect.right = rect.left + cellSize
        rect.bottom = rect.top + cellSize
        return rect
    }

    /**
     * Returns the overlap width, not the full cell size.
     */
    fun tileSize() = defaultTileSize
}
