/*
 * Turns Amplitude off, then lets an optional callback add its own data using the stored level. A
 * null callback leaves only the flag change.
 */
package analytics

class CallbackEventInit(
    private val callback: ((AnalyticEvent, Int) -> Unit)?,
    private val level: Int
) : (AnalyticEvent) -> Unit {

    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
        callback?.invoke(event, level)
    }
}
