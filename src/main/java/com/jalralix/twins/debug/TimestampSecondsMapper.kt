/*
 * Converts the second event's nanosecond timestamp to seconds, e.g. 2_500_000_000 gives 2.5.
 */
package com.jalralix.twins.debug

object TimestampSecondsMapper : (List<XEvent>) -> Float {

    private const val NANOS_TO_SECONDS = 1_000_000_000f

    override fun invoke(buf: List<XEvent>): Float {
        return buf[1].timestamp / NANOS_TO_SECONDS
    }

}
