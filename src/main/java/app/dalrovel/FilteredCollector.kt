/*
 * Wraps a Boolean collector as a gate: true emissions return at once, and the downstream collector
 * never sees them.
 */
package app.dalrovel

import kotlinx.coroutines.flow.FlowCollector

// Passes on only false values
class FilteredCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            return
        } else {
            downstream.emit(value)
        }
    }

}
