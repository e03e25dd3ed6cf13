/*
 * Delegates startup to GandalfManager.init, called synchronously on the thread running initialize.
 */
package initializers

import com.jalralix.twins.gandalf.GandalfManager
import app.rules.Initializer
import javax.inject.Inject

class GandalfInitializer @Inject constructor(
    private val gandalfManager: GandalfManager
) : Initializer {

    override fun initialize() {
        gandalfManager.init()
    }
}
