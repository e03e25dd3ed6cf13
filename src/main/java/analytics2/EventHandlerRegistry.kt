/*
 * Holds the uploader for each event type and a lazily opened storage for the combined events map.
 */
package analytics2

import android.content.Context

internal class EventHandlerRegistry(
    private val context: Context,
    val eventHandlers: HashMap<EventType, EventUploader<*>>
) {
    val storage: Lazy<ConfigFileStorage> = lazy {
        ConfigFileStorage(
            context,
            "analytics",
            "analytics_events"
        )
    }
}
