package game.event

import app.geometry.TilePosition

/**
 * Each side pairs a tile position with that tile's field.
 */
data class NewPairChange(
    val firstItem: Pair<TilePosition, Field>,
    val secondItem: Pair<TilePosition, Field>
) : Change()
