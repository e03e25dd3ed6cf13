package app.rewards

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Re-emits items from an upstream [RewardSpec] flow, forwarding only those whose
// `handlerId` matches the one passed at construction time.
class RewardFilterFlow(
    private val upstream: Flow<RewardSpec>,
    private val handlerId: String,
) : Flow<RewardSpec> {

    override suspend fun collect(collector: FlowCollector<RewardSpec>) {
        upstream.collect(RewardFilterCollector(collector, handlerId))
    }

    private class RewardFilterCollector(
        private val downstream: FlowCollector<RewardSpec>,
        private val handlerId: String,
    ) : FlowCollector<RewardSpec> {

        override suspend fun emit(value: RewardSpec) {
            if (value.handlerId == handlerId) {
                downstream.emit(value)
            }
        }
    }
}
