/*
 * Event modifier that sets the Amplitude flag; ENABLE is one shared stateless instance.
 */
package analytics

internal class EnableFlagEventLambda : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = true
    }

    companion object {
        val ENABLE = EnableFlagEventLambda()
    }
}
