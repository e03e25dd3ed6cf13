package analytics2

import com.talvotix.sdk.analytics.events.EventsMap
import java.util.concurrent.Callable

/**
 * Loads the stored pending events, or an empty map if none are stored.
 */
internal class EventsMapLoader(
    private val registry: EventHandlerRegistry
) : Callable<EventsMap> {
    override fun call(): EventsMap {
        val storage: EventsMap? = registry.storage
            .value
            .read(EventsMap::class.java)
        // A missing file reads as null. The empty map lets the consumer still run.
        return storage ?: EventsMap()
    }
}
