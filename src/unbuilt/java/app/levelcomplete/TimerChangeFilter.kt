/*
 * Forwards to upstream only values that are FadeUpdateListener. A value that is not TimerInfo
 * makes the cast throw.
 */
package app.levelcomplete

import bomb.FadeUpdateListener
import bomb.TimerInfo
import kotlinx.coroutines.flow.FlowCollector

class TimerChangeFilter<T>(
    val upstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as TimerInfo
        if (value is FadeUpdateListener) {
            upstream.emit(value)
        }
    }
}
