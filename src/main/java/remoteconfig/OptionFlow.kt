package remoteconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the option's current value every time the upstream signals an update.
class OptionFlow(
    private val upstream: Flow<Unit>,
    private val transform: RemoteConfig.() -> Any,
    private val remoteConfig: RemoteConfig,
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Nothing is emitted until upstream signals; observeOption prepends the current value
        // through onStart.
        upstream.collect {
            collector.emit(remoteConfig.transform())
        }
    }
}
