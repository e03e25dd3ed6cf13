package game.view.listeners

import game.event.GameEvent

/**
 * Shared listener that discards every game event and returns Unit.
 */
object NoOpEventLambda : Function1<GameEvent, Unit> {
    override fun invoke(event: GameEvent) = Unit
}
