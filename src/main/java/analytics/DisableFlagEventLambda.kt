/*
 * Event modifier that clears the Amplitude flag; DISABLE is one shared instance, since the lambda
 * keeps no state.
 */
package analytics

internal class DisableFlagEventLambda : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.amplitudeEnabled = false
    }

    companion object {
        val DISABLE = DisableFlagEventLambda()
    }
}
