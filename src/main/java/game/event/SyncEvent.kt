/*
 * An Event2 for syncing; hasAnimatedTiles is false when omitted, so SyncEvent() equals
 * SyncEvent(false).
 */
package game.event

data class SyncEvent(val hasAnimatedTiles: Boolean = false) : Event2()
