/*
 * Passes each event on to the wrapped collector only while no update run has the manager's
 * updating flag set.
 */
package app.content.updater

import kotlinx.coroutines.flow.FlowCollector

class EnabledFilterCollector(private val upstream: FlowCollector<Unit>, private val manager: ContentUpdateManager) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        if (!manager.updating.get()) {
            upstream.emit(value)
        }
    }
}
