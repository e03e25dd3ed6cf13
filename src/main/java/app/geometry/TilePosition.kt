/*
 * A mutable x,y coordinate that Grid uses to address cells and as a map key.
 */
package app.geometry

data class TilePosition(var x: Int = 0, var y: Int = 0) {
}
