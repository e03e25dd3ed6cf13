/*
 * Booster count with a pending flag, defaulting to zero and false.
 */
package app.booster2

data class BoosterAmount(val amount: Int = 0, val isPending: Boolean = false)
