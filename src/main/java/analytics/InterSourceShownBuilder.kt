/*
 * Resets flags, marks an interstitial event for Firebase and records only its source event key.
 */
package analytics

import ads.inter.InterFailedInfo

class InterSourceShownBuilder(
    private val interSource: InterFailedInfo
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.firebaseEnabled = true
        event.putString("inter_source_event", interSource.event.key)
    }
}
