/*
 * Writes the progress state's key under progress and changes no flags.
 */
package analytics

class ProgressEventBuilder(
    private val progress: ProgressState
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.putString("progress", progress.key)
    }
}
