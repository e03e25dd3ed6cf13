package app.rewards

import analytics.AnalyticsEvents
import analytics.LevelSourceEvent
import app.prefs.LastPlayedLevelIndexFlow
import kotlinx.coroutines.flow.first

// Reads the stored level index (0 when absent), then logs the "rewarded_video_request"
// event with the request's event, the current campaign event and the launch info.
class RequestCounterLogger(
    private val manager: RewardedVideoManager,
    private val request: RewardRequest,
) {
    suspend operator fun invoke() {
        val generalDs = manager.generalDataStore
        val prefs = generalDs.dataStore.data
        val lastLevel: Int = LastPlayedLevelIndexFlow(prefs, generalDs).first() ?: 0
        val analytics = manager.analytics
        val requestEvent = request.event
        val campaignEvent = manager.campaignAnalyticsInfoHolder.currentEvent
        val notificationId = manager.appLaunchInfoHolder.label
        val event = LevelSourceEvent(lastLevel, requestEvent, campaignEvent, notificationId)
        AnalyticsEvents.logEvent(analytics, "rewarded_video_request", event)
    }
}
