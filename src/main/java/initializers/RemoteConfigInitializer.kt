/*
 * Marks the remote config as needing a fetch, calls fetchConfig on the calling thread, then runs
 * its init action in a coroutine on its app scope.
 */
package initializers

import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfig

class RemoteConfigInitializer @Inject constructor(
    private val remoteConfig: RemoteConfig
) : Initializer {
    override fun initialize() {
        remoteConfig.also {
            with(it) {
                needsFetch = true
                fetchConfig()
                appScope.launch { remoteConfigInitAction() }
            }
        }
    }
}
