/*
 * Copies an interstitial failure's notification id, event key, error and count into an event and
 * keeps it out of Firebase.
 */
package analytics

import ads.inter.InterFailedInfo

class InterSourceEventBuilder(
    private val interSource: InterFailedInfo
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        // Unlike InterSourceShownBuilder, this does not call resetFlags.
        event.firebaseEnabled = false
        event.putNotificationId(interSource.notificationId)
        event.putString("inter_source_event", interSource.event.key)
        event.putString("error", interSource.error)
        event.putInt(interSource.count, "count")
    }
}
