/*
 * Runs the tile theme manager's init on its scope with the IO dispatcher; join suspends only that
 * coroutine, not the caller, until the returned job ends.
 */
package initializers

import kotlinx.coroutines.Dispatchers
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch
import tiles.theme.TileThemeManager

class TileThemeInitializer @Inject constructor(
    private val tileThemeManager: TileThemeManager
) : Initializer {
    override fun initialize() {
        tileThemeManager.scope.launch(Dispatchers.IO) {
            tileThemeManager.init().join()
        }
    }
}
