/*
 * Saves an uploader's pending events to its event file storage, using the uploader's model class.
 */
package analytics2

import java.util.concurrent.Callable

internal class FlushTask(private val storage: EventUploader<*>) : Callable<Unit> {
    override fun call() {
        val eventStorage = storage.storage.value as EventFileStorage<*>
        eventStorage.save(storage.modelClass, storage.pendingEvents)
    }
}
