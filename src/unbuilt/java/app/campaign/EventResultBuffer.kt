package app.campaign

import kotlinx.coroutines.flow.MutableSharedFlow

class EventResultBuffer {
    var result: EventResult? = null
    /**
     * With replay = 1, a collector that starts late still gets the latest result.
     */
    val events: MutableSharedFlow<EventResult> = MutableSharedFlow(replay = 1)
}
