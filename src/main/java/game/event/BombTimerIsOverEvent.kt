package game.event

/**
 * bombId is expected to match the id of a Bomb on the field. The dispatcher routes it to the
 * timer-over handler.
 */
data class BombTimerIsOverEvent(val bombId: Int) : Event2()
