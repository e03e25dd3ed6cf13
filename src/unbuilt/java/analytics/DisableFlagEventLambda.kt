package analytics

internal class DisableFlagEventLambda : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.disableClientId()
    }

    companion object {
        /**
         * Holds no state; share this instance rather than creating new ones.
         */
        val DISABLE = DisableFlagEventLambda()
    }
}
