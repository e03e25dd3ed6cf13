/*
 * A Change that lists the tile moves caused by a slide, each given as from and to positions.
 */
package game.event

data class SlideChange(val transitions: List<TileTransition>) : Change()
