/*
 * Holds a grid item with the x and y it was found at.
 */
package app.grid

data class ItemWithPosition<T>(val item: T, val x: Int, val y: Int)
