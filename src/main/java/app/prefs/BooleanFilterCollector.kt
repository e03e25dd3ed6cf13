package app.prefs

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes values on to [downstream] only if they are `true`.
 */
internal class BooleanFilterCollector<T>(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // False values are dropped, so downstream only ever receives true.
        if (value) {
            downstream.emit(value)
        }
    }
}
