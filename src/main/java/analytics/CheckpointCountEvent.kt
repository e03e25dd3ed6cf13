/*
 * Writes count divided by divisor as "count"; integer division truncates, so 7 / 2 gives 3.
 */
package analytics

class CheckpointCountEvent(private val divisor: Int) : Function2<AnalyticEvent, Int, Unit> {
    override fun invoke(builder: AnalyticEvent, count: Int) {
        builder.putInt(count / divisor, "count")
    }
}
