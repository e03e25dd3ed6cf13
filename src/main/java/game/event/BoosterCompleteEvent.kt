/*
 * An Event2 that reports a finished booster of a given type and flags whether the booster was used
 * automatically.
 */
package game.event

import app.booster2.BoosterType

data class BoosterCompleteEvent(val booster: BoosterType, val isAutoBooster: Boolean) : Event2()
