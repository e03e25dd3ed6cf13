package game.event

/**
 * Singleton event that the dispatcher routes to the timer-over handler.
 */
object BombTimerIsOverEvent : Event2()
