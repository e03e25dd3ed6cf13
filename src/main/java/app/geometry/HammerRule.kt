/*
 * Holds hammer step numbers and an optional list of tile positions.
 */
package app.geometry

data class HammerRule(val steps: List<Int>, val positions: List<TilePosition>? = null)
