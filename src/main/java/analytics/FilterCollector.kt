/*
 * Collector wrapper that passes a value downstream only when it is Boolean true.
 */
package analytics

import kotlinx.coroutines.flow.FlowCollector

class FilterCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value as Boolean) {
            upstream.emit(value)
        }
    }
}
