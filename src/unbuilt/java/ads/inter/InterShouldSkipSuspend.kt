package ads.inter

import kotlinx.coroutines.flow.first

class InterShouldSkipSuspend(
    private val videoManager: InterVideoManager,
) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean {
        val dataStore = videoManager.debugDataStore
        return dataStore.skipInters.first()
    }
}
