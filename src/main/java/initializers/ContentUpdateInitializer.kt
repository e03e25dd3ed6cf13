/*
 * Starts content updates without holding up startup: the work is launched on the manager's own app
 * scope with the IO dispatcher, so initialize returns immediately.
 */
package initializers

import app.content.updater.ContentUpdateManager
import app.content.updater.initContentUpdates
import kotlinx.coroutines.Dispatchers
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class ContentUpdateInitializer @Inject constructor(
    private val contentUpdateManager: ContentUpdateManager
) : Initializer {

    override fun initialize() {
        contentUpdateManager.appScope.launch(Dispatchers.IO) {
            contentUpdateManager.initContentUpdates()
        }
    }
}
