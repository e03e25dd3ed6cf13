/*
 * A Change that ends the game and records which GameOverReason applied.
 */
package game.event

data class FinishGameChange(val reason: GameOverReason) : Change()
