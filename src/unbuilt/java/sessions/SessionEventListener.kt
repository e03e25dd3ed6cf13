/*
 * A single-method callback that receives each session event as a LengthHolder and can be written
 * as a lambda.
 */
package sessions

fun interface SessionEventListener {
    fun onSessionEvent(sessionEvent: LengthHolder)
}
