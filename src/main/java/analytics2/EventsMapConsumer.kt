/*
 * Hands a loaded EventsMap to the registered uploaders. Each type's events are appended to that
 * uploader's queue, saved and flushed without forcing. Then the combined events file is deleted.
 */
package analytics2

import android.util.Log
import com.talvotix.sdk.analytics.events.EventModel
import com.talvotix.sdk.analytics.events.EventsMap
import com.talvotix.sdk.utils.FileStorage
import com.talvotix.sdk.utils.LoggingConfig

internal class EventsMapConsumer(
    private val registry: EventHandlerRegistry
) : (EventsMap) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(eventsMap: EventsMap) {
        registry
            .eventHandlers
            .forEach { (modelType: EventType, handler: EventUploader<*>) ->
                val models = eventsMap.eventsByModel(modelType.key, handler.modelClass)
                // Types with no entry in the map are skipped.
                if (!models.isNullOrEmpty()) {
                    (handler as EventUploader<EventModel>).apply {
                        pendingEvents.addAll(models)
                        saveEvents()
                        flush(false)
                    }
                }
            }

        val storage: FileStorage = registry.storage.value
        try {
            // Runs even when no type had events; a failure is logged, not rethrown.
            storage.getFile().delete()
        } catch (e: Exception) {
            LoggingConfig.log(Log.ERROR, "Failed to delete file: ${storage.fileName}", e)
        }
    }
}
