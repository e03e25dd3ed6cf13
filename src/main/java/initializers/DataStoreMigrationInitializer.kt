/*
 * Runs the store migration synchronously; runBlocking holds the caller until migrate completes.
 */
package initializers

import app.prefs.StoreCleaner
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class DataStoreMigrationInitializer @Inject constructor(
    private val dataStoreMigrationManager: StoreCleaner
) : Initializer {

    override fun initialize() {
        runBlocking {
            dataStoreMigrationManager.migrate()
        }
    }
}
