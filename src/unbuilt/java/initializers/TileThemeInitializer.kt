package initializers

import fm.a1_2
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch
import tiles.theme.TileThemeManager

class TileThemeInitializer @Inject constructor(
    private val tileThemeManager: TileThemeManager
) : Initializer {
    override fun initialize() {
        // join keeps this coroutine running until the job returned by init completes.
        tileThemeManager.scope.launch(a1_2.c) {
            tileThemeManager.init().join()
        }
    }
}
