package game.event

/**
 * Wraps one query, so equality follows that query's own equals.
 */
data class PointsChangeAppliedEvent(val change: CountCompletedQuery) : Event2()
