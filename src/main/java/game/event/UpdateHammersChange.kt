/*
 * Carries a list of hammers. Equality compares the elements in order.
 */
package game.event

data class UpdateHammersChange(val hammers: List<Hammer>) : Change()
