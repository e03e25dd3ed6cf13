/*
 * An Event2 that asks for a hint; its flag marks whether the hint was triggered automatically.
 */
package game.event

data class HintEvent(val isAutoHint: Boolean) : Event2()
