package game.event

/**
 * Singleton with no payload; every hint request is identical.
 */
object HintEvent : Event2()
