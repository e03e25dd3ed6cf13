/*
 * Supplies wall-clock time in milliseconds and elapsed time in nanoseconds behind a replaceable
 * interface.
 */
package sessions

interface TimeSource {
    fun getTimeMillis(): Long

    fun getElapsedNanos(): Long
}
