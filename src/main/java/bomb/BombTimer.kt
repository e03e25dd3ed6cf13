package bomb

data class BombTimer(
    /** Timestamp when we started counting time since the last resume or bomb's creation event. */
    var startTime: Long,
    /**
     * Time spent before the last resume event.
     */
    var savedSpentTime: Long = 0L,
    val duration: Long,
    val isFrozen: Boolean = false
)
