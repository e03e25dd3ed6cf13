/*
 * Emits IdleChange while the game is unfinished and hammers are present, and otherwise does
 * nothing.
 */
package app.game.handler

import game.event.Event2
import game.event.IdleChange

class ReadyHandler : EventHandlerBase() {

    override fun handle(ev: Event2): Boolean {
        // A missing state ends handling with false.
        val st = state ?: return false
        return when {
            // Returns true only when IdleChange is emitted.
            st.hasHammers && !st.isFinished -> {
                host.emit(IdleChange)
                true
            }

            else -> false
        }
    }
}
