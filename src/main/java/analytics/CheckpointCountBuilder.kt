/*
 * Writes a scaled count into an event.
 */
package analytics

class CheckpointCountBuilder(
    private val divisor: Int
) : (AnalyticEvent, Int) -> Unit {
    override fun invoke(event: AnalyticEvent, value: Int) {
        // Integer division truncates, so 25 with divisor 10 stores 2.
        event.putInt(value / divisor, "count")
    }
}
