package analytics

internal class EnableFlagEventLambda : (EventBuilder) -> Unit {
    override fun invoke(event: EventBuilder) {
        event.enableClientId()
    }

    companion object {
        /**
         * Holds no state, so this single instance can be reused for every event.
         */
        val ENABLE = EnableFlagEventLambda()
    }
}
