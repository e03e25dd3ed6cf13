/*
 * Holds the starting step, frequency and tile count for shuffles.
 */
package app.geometry

data class ShuffleRule(val fromStep: Int, val frequency: Int, val tilesCount: Int)
