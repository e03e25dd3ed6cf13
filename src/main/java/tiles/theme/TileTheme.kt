/*
 * Pairs a theme id with a size; initThemes builds every theme with size 30.
 */
package tiles.theme

data class TileTheme(val id: String, val size: Int)
