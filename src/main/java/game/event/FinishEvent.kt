package game.event

/**
 * Singleton event of the freeze booster; the dispatcher routes it to the finish handler.
 */
object FinishEvent : Event2()
