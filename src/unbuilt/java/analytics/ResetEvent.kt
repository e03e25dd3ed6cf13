package analytics

object ResetEvent : Function1<EventBuilder, Unit> {

    override fun invoke(builder: EventBuilder) {
        // The reset comes first, so setting Tenjin afterwards is not undone by it.
        builder.resetFlags()
        builder.tenjinEnabled = true
    }
}
