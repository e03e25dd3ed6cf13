package analytics

import kotlinx.coroutines.CoroutineScope

/**
 * The gift button's tap reported from the game screen: logged as the daily gift tap, and the
 * gift-button campaign gets the given present params.
 */
class WelcomeBackJob(
    private val eventsManager: EventsManager,
    private val presentParams: Map<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = eventsManager.sendDailyGift(presentParams)
}
