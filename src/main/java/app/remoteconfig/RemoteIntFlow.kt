/*
 * Turns each upstream Unit signal into a fresh getInt read of one option; nothing is emitted
 * before upstream fires, and equal values repeat.
 */
package app.remoteconfig

import app.campaign.GandalfHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteIntFlow(
    private val upstream: Flow<Unit>,
    private val holder: GandalfHolder,
    private val option: RemoteConfigOption
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect {
            collector.emit(holder.getInt(option))
        }
    }
}
