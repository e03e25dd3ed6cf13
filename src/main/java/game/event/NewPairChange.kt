package game.event

import app.geometry.TilePosition

/**
 * Each side pairs a tile position with that tile's animation state.
 */
data class NewPairChange(
    val firstItem: Pair<TilePosition, AnimationState>,
    val secondItem: Pair<TilePosition, AnimationState>
) : Change()
