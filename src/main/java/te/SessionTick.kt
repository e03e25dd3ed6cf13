package te

import io.reactivex.rxjava3.functions.Consumer
import session.SessionStore

/**
 * Each tick of the foreground session timer stores the current time as the last interaction.
 */
internal class SessionTick(private val sessionStore: SessionStore) : Consumer<Long> {
    override fun accept(tick: Long) {
        sessionStore.updateLastSessionInteraction(System.currentTimeMillis())
    }
}
