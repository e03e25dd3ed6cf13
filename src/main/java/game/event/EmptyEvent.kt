package game.event

/**
 * Singleton event sent when the level timer runs out; the dispatcher routes it to the timer-over
 * handler.
 */
object EmptyEvent : Event2()
