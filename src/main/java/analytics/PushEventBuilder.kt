/*
 * Sets type to push; the shared instance holds no state and can be reused.
 */
package analytics

class PushEventBuilder : (AnalyticEvent) -> Unit {
    companion object {
        val instance = PushEventBuilder()
    }

    override fun invoke(event: AnalyticEvent) {
        event.putString("type", "push")
    }
}
