package app.rewards

import com.obnenor.advertizer.common.AdsCancel

// Runs when a rewarded-video request is cancelled: pushes an RvFailedInfo onto the
// manager's queue flow.
class CancelledRequestHandler(
    private val manager: RewardedVideoManager,
    private val request: RewardRequest,
    private val cancel: AdsCancel,
) {
    suspend fun handle() {
        val count = manager.generalDataStore.getWatchedRewardsCount()
        val requestEvent = request.event
        val campaignEvent = manager.campaignAnalyticsInfoHolder.currentEvent!!
        val message = cancel.message
        val notificationId = manager.appLaunchInfoHolder.label
        val info = RvFailedInfo(count, requestEvent, campaignEvent, message, notificationId)
        manager.queueFlow.emit(info)
    }
}
