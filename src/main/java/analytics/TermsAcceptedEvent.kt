package analytics

/**
 * The first consent to the terms; it carries no parameters and goes to the default sinks.
 */
object TermsAcceptedEvent : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) = Unit
}
