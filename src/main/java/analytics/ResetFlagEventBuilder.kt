/*
 * Turns Firebase off for an event and changes nothing else; one shared instance is enough.
 */
package analytics

class ResetFlagEventBuilder : (AnalyticEvent) -> Unit {
    companion object {
        val instance = ResetFlagEventBuilder()
    }

    override fun invoke(event: AnalyticEvent) {
        event.firebaseEnabled = false
    }
}
