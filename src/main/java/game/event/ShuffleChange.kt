/*
 * A Change that lists each tile's move during a shuffle, as from and to positions, and flags
 * whether the shuffle was automatic.
 */
package game.event

data class ShuffleChange(val transitions: List<TileTransition>, val isAutoShuffle: Boolean) : Change()
