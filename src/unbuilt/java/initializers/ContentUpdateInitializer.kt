package initializers

import app.content.updater.ContentUpdateManager
import fm.a1_2
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class ContentUpdateInitializer @Inject constructor(
    private val contentUpdateManager: ContentUpdateManager
) : Initializer {

    override fun initialize() {
        // Launched on the manager's scope, so initialize returns without waiting for the content
        // update.
        contentUpdateManager.appScope.launch(a1_2.c) {
            contentUpdateManager.initialize()
        }
    }
}
