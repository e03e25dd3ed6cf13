package game.event

/**
 * Wraps one applied change, so equality follows that change's own equals.
 */
data class PointsChangeAppliedEvent(val change: Change) : Event2()
