/*
 * Re-skins the board with a randomly chosen enabled theme. The theme list and enabled ids are read
 * from TileThemeManager by blocking the calling thread. Each distinct old kind among the
 * selectable tiles then maps to a distinct new kind of the theme, so tiles that matched before
 * still match. The grid is emitted in a ThemeChange. Without themes, enabled ids, or a theme for
 * the chosen id, it returns false and changes nothing.
 */
package app.game.handler

import app.geometry.Tile2
import game.event.Event2
import game.event.ThemeChange
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import tiles.theme.TileThemeManager
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min

class ThemeHandler @Inject constructor(
    val themeManager: TileThemeManager,
) : EventHandlerBase() {

    override fun handle(ev: Event2): Boolean {
        val st = state ?: return false
        val allThemes = runBlocking(EmptyCoroutineContext) { (themeManager.themes).first() }
        if (allThemes.isEmpty()) return false
        val enabledThemes = runBlocking(EmptyCoroutineContext) { themeManager.enabledThemeIds }
        if (enabledThemes.isEmpty()) return false
        val id = enabledThemes.random()
        val theme = allThemes.firstOrNull { it.id == id } ?: return false
        val grid = st.tiles
        // One kind per pair, capped by the theme size: 20 occupied tiles and a theme of size 8
        // give 8 kinds.
        val total = grid.occupiedCount / 2
        val count = min(total, theme.size)
        val kinds = (1..theme.size).toMutableList()
        kinds.shuffle()
        val selectedKinds = kinds.subList(0, count).toMutableList()
        val assignedKinds = LinkedHashMap<Int, Int>()
        val cells = grid.cells
        // Row-major order hands out new kinds in the order old kinds are first met.
        for (row in cells) for (taken in row) {
            if (taken != null && taken.selectable) {
                val kind = assignedKinds[taken.state.kind]
                if (kind != null) {
                    taken.state = Tile2(kind, theme)
                } else {
                    // Once the new kinds run out, tiles of old kinds not yet seen keep their
                    // previous state.
                    val first = selectedKinds.firstOrNull() ?: continue
                    selectedKinds.removeAt(0)
                    assignedKinds[taken.state.kind] = first
                    taken.state = Tile2(first, theme)
                }
            }
        }
        host.emit(ThemeChange(grid))
        return true
    }
}
