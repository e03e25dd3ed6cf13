package game.event

/**
 * bombId is expected to match the id of a Bomb on the field.
 */
data class BombTimerIsOverEvent(val bombId: Int) : Event2()
