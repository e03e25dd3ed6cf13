/*
 * Describes one tile moving from a source position to a destination; ShuffleChange and SlideChange
 * both hold lists of these.
 */
package game.event

import app.geometry.TilePosition

data class TileTransition(val from: TilePosition, val to: TilePosition)
