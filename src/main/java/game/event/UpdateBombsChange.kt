/*
 * Bombs keyed by integer. Equality compares the whole map's entries.
 */
package game.event

data class UpdateBombsChange(val bombs: Map<Int, Bomb>) : Change()
