/*
 * Bundles a level's TileKind map, time limit in milliseconds, flags and the settings for each
 * mechanic.
 */
package app.geometry

data class LevelScheme(
    val map: Grid<TileKind>,
    val uniqueTiles: Int,
    val timeMs: Long,
    val showWrongPath: Boolean,
    val slideRule: SlideRule,
    val bombRule: BombRule,
    val hammerRule: HammerRule,
    val shuffleRule: ShuffleRule,
    val rollbackRule: RollbackRule
)
