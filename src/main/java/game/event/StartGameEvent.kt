/*
 * An Event2 that starts a game from the Board state it is given.
 */
package game.event

data class StartGameEvent(val gameState: Board) : Event2()
