/*
 * A suspend function object that reports whether interstitials should be skipped, using the first
 * value of the debug store's SkipIntersFlow.
 */
package ads.inter

import com.jalralix.twins.debug.SkipIntersFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class InterShouldSkipSuspend(
    private val videoManager: InterVideoManager,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val dataStore = videoManager.debugDataStore
        return SkipIntersFlow(dataStore.dataStore.data, dataStore).first()
    }
}
