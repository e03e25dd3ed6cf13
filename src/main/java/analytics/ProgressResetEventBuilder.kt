/*
 * Records the progress key like ProgressEventBuilder, but also turns Firebase off for the event.
 */
package analytics

class ProgressResetEventBuilder(
    private val progress: ProgressState
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.firebaseEnabled = false
        event.putString("progress", progress.key)
    }
}
