/*
 * Turns a tile grid into the game's board state. The init block copies each tile into a new Field
 * grid of the same width and height, then fixes size from that grid. Once built, the class holds
 * the score, counters, flags, hint, selection and queues that other code reads and sets. The tiles
 * and size values are set once in init and never reassigned.
 */
package game.event

import app.geometry.BombRule
import app.geometry.EmptyTile
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.Tile
import app.geometry.Tile2
import app.geometry.TilePosition
import java.util.LinkedList

class Board(
    tiles: Grid<Tile>,
    val bombRule: BombRule,
    val hammerRule: HammerRule,
    val slideRule: SlideRule,
    val shuffleRule: ShuffleRule,
    val rollbackRule: RollbackRule,
    val hasBombs: Boolean,
    val hasHammers: Boolean
) {

    var points = 0

    var hammerCount: Int = 0
    var bombCount: Int = 0
    var moveCount: Int = 0

    var hint: Hint? = null

    var selectedPosition: TilePosition? = null

    var isLocked: Boolean = false

    var isHintShown: Boolean = false
    var isFinished: Boolean = false
    var isDirty: Boolean = false
    var isPaused: Boolean = false
    var isAnimating: Boolean = false
    var isStarted: Boolean = false
    var isWon: Boolean = false
    var isRestarted: Boolean = false

    var bombExploded: Boolean = false
    var undoDone: Boolean = false
    var failedAttempts: Int = 0

    // Set by a match for the effects the level rules schedule; each is taken on a later sync.
    var slideNext: Boolean = false
    var shuffleNext: Boolean = false
    var rollbackNext: Boolean = false
    var bombSpawnPending: Boolean = false
    var hammerSpawnPending: Boolean = false

    val hammerList = LinkedList<Bomb>()
    val hammerEvents = LinkedList<Hammer>()

    val tiles: Grid<Field>
    val size: Int
    val pendingChanges = LinkedList<TilePosition>()

    /**
     * Inside init, the name tiles means the constructor's Grid<Tile>, not the property; the
     * converted grid is stored through this.tiles only at the end.
     */
    init {

        val grid = Grid<Field>(tiles.width, tiles.height)

        // The outer index becomes x and the inner one y, and setCell takes them in that same
        // order. Null cells are skipped and stay unset in the new grid.
        tiles.cells.forEachIndexed { x, row ->
            row.forEachIndexed { y, item ->
                if (item != null) {
                    // Every EmptyTile maps to the single shared InitialField. Any other
                    // tile type that is not a Tile2 throws.
                    val t: Field = when (item) {
                        is EmptyTile -> InitialField.initial
                        is Tile2 -> Field(item)
                        else -> throw IllegalArgumentException("Unsupported mapItem - ${item::class.java}")
                    }
                    grid.setCell(x, y, t)
                }
            }
        }

        this.tiles = grid
        // This is read only after every cell has been set, so it reflects the filled grid.
        size = grid.occupiedCount
    }
}
