package analytics

/**
 * Resets the builder's flags, then turns tenjinEnabled on; the order keeps that flag set.
 */
object ResetEvent : Function1<AnalyticEvent, Unit> {

    override fun invoke(builder: AnalyticEvent) {
        builder.resetFlags()
        builder.tenjinEnabled = true
    }
}
