/*
 * Loads a level description from JSON and turns it into a LevelScheme. loadLevel works out where
 * the file lives, either as a packaged asset or as a file in app storage, and passes that path to
 * parseLevel. parseLevel reads the whole text and builds the tile grid from the "layers" array. It
 * then reads the timer and flags and builds the slide, bomb, hammer, shuffle and rollback rules.
 * Required keys are read with org.json getters, which throw JSONException when a key is absent;
 * optional keys fall back to defaults.
 */
package app.level

import android.app.Application
import app.geometry.BombInfo
import app.geometry.BombRule
import app.geometry.Direction
import app.geometry.Grid
import app.geometry.HammerRule
import app.geometry.LevelScheme
import app.geometry.RollbackRule
import app.geometry.ShuffleRule
import app.geometry.SlideRule
import app.geometry.TileKind
import app.geometry.TilePosition
import app.levels.entities.Level2
import org.json.JSONObject
import java.io.FileInputStream
import javax.inject.Inject

class LevelLoader @Inject constructor(val application: Application) {

    /**
     * Bundled levels resolve to a path relative to the assets root, for example "levels/7.json".
     * Downloaded levels resolve to an absolute path under filesDir/twins_levels. The isBundled
     * flag is passed on so parseLevel opens the path the same way it was built.
     */
    fun loadLevel(level: Level2): LevelScheme {
        val isBundled = level.isBundled
        val name = level.id
        val scheme = if (isBundled) {
            "levels/$name.json"
        } else {
            "${application.filesDir.absolutePath}/twins_levels/$name.json"
        }

        return parseLevel(scheme, isBundled)
    }

    fun parseLevel(scheme: String, isBundled: Boolean): LevelScheme {
        val inputStream = if (isBundled) {
            application.assets.open(scheme)
        } else {
            val fileInputStream = FileInputStream(scheme)
            fileInputStream
        }
        // use closes the reader, and with it the asset or file stream, even if reading fails.
        val json = inputStream.bufferedReader().use { it.readText() }
        val jsonObject = JSONObject(json)

        // Parsing grid
        val layers = jsonObject.getJSONArray("layers")
        // Cells are keyed by (x, y) only, so all layers share one map. A later layer overwrites an
        // earlier layer's cell at the same position, including with null.
        val gridCells = mutableMapOf<TilePosition, TileKind?>()
        var gridWidth = 0
        var gridHeight = 0
        for (level in 0 until layers.length()) {
            val levelArray = layers.getJSONArray(level)
            for (y in 0 until levelArray.length()) {
                val row = levelArray.getJSONArray(y)
                for (x in 0 until row.length()) {
                    // Any code other than -1 or 1 becomes null, the same as 0.
                    gridCells[TilePosition(x, y)] = when (row.getInt(x)) {
                        -1 -> TileKind.BLOCK
                        0 -> null
                        1 -> TileKind.TILE
                        else -> null
                    }
                }
            }
            // The width comes from the first row of each layer and the height from its row count,
            // taking the largest over all layers. For example, layers of 5x4 and 6x3 give a 6x4
            // grid.
            gridWidth = Math.max(gridWidth, levelArray.getJSONArray(0).length())
            gridHeight = Math.max(gridHeight, levelArray.length())
        }

        val grid = Grid<TileKind>(gridWidth, gridHeight)
        for ((pos, tile) in gridCells) {
            grid.setCell(pos.x, pos.y, tile)
        }

        // Parsing properties
        val uniqueTiles = jsonObject.getInt("uniqueTiles")
        // The JSON value is in seconds, so 90 becomes 90000.
        val levelTime = jsonObject.getLong("levelTime") * 1000 // converting to ms
        val showWrongPath = jsonObject.optBoolean("redLine", false)

        // Parsing extras
        val fieldMove = jsonObject.getJSONObject("fieldMove")
        // Directions whose weight is 0 or missing are dropped. For example, left=2, up=1, right=0
        // leaves only Left and Up.
        val slideRule = SlideRule(
            fromStep = fieldMove.optInt("step", 0),
            weights = mapOf(
                Direction.Left to fieldMove.optInt("left", 0),
                Direction.Right to fieldMove.optInt("right", 0),
                Direction.Up to fieldMove.optInt("up", 0),
                Direction.Down to fieldMove.optInt("down", 0)
            ).filterValues { it > 0 }
        )

        val bombsArray = jsonObject.getJSONArray("bombs")
        val bombInfo = mutableListOf<BombInfo>()
        for (i in 0 until bombsArray.length()) {
            val bomb = bombsArray.getJSONObject(i)
            bombInfo.add(
                BombInfo(
                    step = bomb.getInt("step"),
                    timerMs = bomb.getLong("timer") * 1000,
                    position = null
                )
            )
        }
        val bombRule = BombRule(bombInfo)

        val hammersArray = jsonObject.getJSONArray("hammers")
        // Each hammer contributes only its "step", in array order.
        val hammerRule = HammerRule(
            (0 until hammersArray.length()).map {
                hammersArray.getJSONObject(it).getInt("step")
            }.toMutableList()
        )

        // If the whole "shuffle" object is missing, fromStep and frequency become Int.MAX_VALUE
        // and tilesCount becomes 0.
        val shuffle = jsonObject.optJSONObject("shuffle")
        val shuffleRule = ShuffleRule(
            fromStep = shuffle?.optInt("step", Int.MAX_VALUE) ?: Int.MAX_VALUE,
            frequency = shuffle?.optInt("frequency", Int.MAX_VALUE) ?: Int.MAX_VALUE,
            tilesCount = shuffle?.optInt("tilesCount", 0) ?: 0
        )

        // "rollback" follows the same defaults as shuffle when the object or its keys are absent.
        val rollback = jsonObject.optJSONObject("rollback")
        val rollbackRule = RollbackRule(
            fromStep = rollback?.optInt("step", Int.MAX_VALUE) ?: Int.MAX_VALUE,
            frequency = rollback?.optInt("frequency", Int.MAX_VALUE) ?: Int.MAX_VALUE
        )

        return LevelScheme(
            grid,
            uniqueTiles,
            levelTime,
            showWrongPath,
            slideRule,
            bombRule,
            hammerRule,
            shuffleRule,
            rollbackRule
        )
    }
}
