/*
 * An event handler that ignores every event it receives.
 */
package game.view.listeners

import game.event.Event2

object NoOpEventLambda : Function1<Event2, Unit> {
    override fun invoke(event: Event2) = Unit
}
