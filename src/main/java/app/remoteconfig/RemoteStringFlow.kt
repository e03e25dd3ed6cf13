/*
 * Turns each upstream Unit signal into a fresh getString read of one option; nothing is emitted
 * before upstream fires, and equal values repeat.
 */
package app.remoteconfig

import app.campaign.GandalfHolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoteStringFlow(
    private val upstream: Flow<Unit>,
    private val holder: GandalfHolder,
    private val option: RemoteConfigOption
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect {
            collector.emit(holder.getString(option))
        }
    }
}
