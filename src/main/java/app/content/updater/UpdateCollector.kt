/*
 * Runs one content update, bundled assets first and then remote, while holding the manager's
 * updating flag so that overlapping events are dropped.
 */
package app.content.updater

import timber.log.Timber
import kotlinx.coroutines.flow.FlowCollector

class UpdateCollector(private val manager: ContentUpdateManager) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        manager.updating.set(true)

        try {
            manager.bundledUpdater.update()

        } catch (e: Exception) {
            Timber.e(e, "Error while updating levels from bundle")
        }

        // Each step has its own try, so a bundled failure is logged and the remote step still
        // runs.
        try {
            manager.remoteRepository.update()

        } catch (e: Exception) {
            Timber.e(e, "Error while updating levels from remote")
        }

        manager.updating.set(false)
    }
}
