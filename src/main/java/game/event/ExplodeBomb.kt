/*
 * A Change that names the exploding bomb only by its integer id, not by its position.
 */
package game.event

data class ExplodeBomb(val bombId: Int) : Change()
