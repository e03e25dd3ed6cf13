package app.game.handler

import game.event.Event
import game.event.IdleChange

class ReadyHandler : EventHandlerBase() {

    override fun handle(ev: Event): Boolean {
        val st = state ?: return false
        return when {
            // Returns true only when IdleChange is emitted.
            st.hasHammers && !st.idleSent -> {
                host.emit(IdleChange)
                true
            }

            else -> false
        }
    }
}
