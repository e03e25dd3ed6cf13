package app.campaign

import kotlinx.coroutines.flow.MutableStateFlow

class EventResultBuffer {
    var result: EventResult? = null
    /**
     * Holds the latest result, so a collector that starts late still gets it; null when none.
     */
    val events: MutableStateFlow<EventResult?> = MutableStateFlow(null)
}
