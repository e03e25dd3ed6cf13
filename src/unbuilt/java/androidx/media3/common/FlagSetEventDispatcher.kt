/*
 * Forwards a player listener event with its flag set to a static handler, uses the captured
 * function as a predicate in test(), and ignores PlaybackEventListener events.
 */
package androidx.media3.common

import analytics.PlaybackEventListener
import androidx.media3.common.util.ListenerSet
import functions.Predicate2
import lambdas.Function1
import playerutil.ListenerRegistry

class FlagSetEventDispatcher(
    val player: Any?
) : ListenerSet.IterationFinishedEvent<Any?>,
    Predicate2<Any?>,
    ListenerRegistry.Event<PlaybackEventListener> {
    override fun invoke(listener: Any?, flags: FlagSet?) {
        SimpleBasePlayer.a0(
            player as SimpleBasePlayer?, listener as Player.Listener?, flags
        )
    }

    /**
     * Any result that is not a Boolean makes this cast throw.
     */
    override fun test(obj: Any?) = (player as Function1<Any?, Any?>).invoke(obj) as Boolean

    // Intentionally does nothing with the listener.
    override fun invoke(listener: PlaybackEventListener) {
    }
}
