/*
 * Activates vibrations in a coroutine on the vibration manager's app scope, so initialize does not
 * wait for it.
 */
package initializers

import app.vibro.VibrationManager
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class VibrationInitializer @Inject constructor(
    private val vibrationManager: VibrationManager
) : Initializer {

    override fun initialize() {
        vibrationManager.appScope.launch { vibrationManager.activateVibrations() }
    }
}
