package app.rewards

import com.obnenor.advertizer.common.AdsError

// Runs when a rewarded-video request fails with an error: pushes an RvFailedInfo onto the
// manager's queue flow. Mirror of CancelledRequestHandler for the error outcome.
class ErrorRequestHandler(
    private val manager: RewardedVideoManager,
    private val request: RewardRequest,
    private val error: AdsError,
) {
    suspend fun handle() {
        val count = manager.generalDataStore.getWatchedRewardsCount()
        val requestEvent = request.event
        val campaignEvent = manager.campaignAnalyticsInfoHolder.currentEvent!!
        val message = error.message
        val notificationId = manager.appLaunchInfoHolder.label
        val info = RvFailedInfo(count, requestEvent, campaignEvent, message, notificationId)
        manager.queueFlow.emit(info)
    }
}
