package analytics

import kotlinx.coroutines.CoroutineScope

/**
 * The welcome-back reward reported from the game screen: logged like the notification one, and the
 * campaign gets the given present params.
 */
class WelcomeBackJob(
    private val eventsManager: EventsManager,
    private val presentParams: Map<String, Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WelcomeBackNotificationLambda(eventsManager, presentParams).invoke()
}
