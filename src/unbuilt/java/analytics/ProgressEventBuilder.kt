package analytics

class ProgressEventBuilder(
    private val progress: ProgressStat
) : (AnalyticEvent) -> Unit {
    /**
     * Adds only the progress key; the event's Firebase flag is left unchanged.
     */
    override fun invoke(event: AnalyticEvent) {
        event.putString("progress", progress.key)
    }
}
