package analytics2

import com.talvotix.sdk.analytics.events.EventModel

internal class EventsAddedHandler(
    private val storage: EventUploader<EventModel>
): (List<EventModel>) -> Unit {
    override fun invoke(list: List<EventModel>) {
        // Loaded events are appended after the events already pending rather than replacing them.
        storage.pendingEvents.addAll(list)
        storage.run {
            // The pending flag is set before flush is called with force = true.
            flushPending.set(true)
            flush(force = true)
        }
    }
}
