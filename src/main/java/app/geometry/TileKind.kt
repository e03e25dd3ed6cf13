/*
 * Marks each LevelScheme map cell as either a tile or a block.
 */
package app.geometry

enum class TileKind { TILE, BLOCK }
