/*
 * Event filler that adds no fields; it only switches amplitudeEnabled off.
 */
package analytics

object EmptyEvent : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.amplitudeEnabled = false
    }
}
