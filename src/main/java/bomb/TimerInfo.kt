package bomb

/** A snapshot of a countdown: the time left and the full time it counts down from, in ms. */
data class TimerInfo(
    val time: Long,
    val totalTime: Long
)
