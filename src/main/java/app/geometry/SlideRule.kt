/*
 * Holds a starting step and an integer weight for each Direction.
 */
package app.geometry

data class SlideRule(val fromStep: Int, val weights: Map<Direction, Int>)
