/*
 * A click handler that does nothing; TileView uses it as its default.
 */
package game.tiles.view

import app.geometry.TilePosition

internal val IgnoreTileClick = { _: TilePosition -> }
