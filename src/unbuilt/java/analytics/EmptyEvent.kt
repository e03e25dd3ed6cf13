package analytics

object EmptyEvent : Function1<EventBuilder, Unit> {

    /**
     * Adds no parameters and only turns Amplitude off for this event.
     */
    override fun invoke(builder: EventBuilder) {
        builder.amplitudeEnabled = false
    }
}
