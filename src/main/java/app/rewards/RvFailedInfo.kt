package app.rewards

import app.campaign.CampaignEvent

// Payload emitted on `RewardedVideoManager.queueFlow` when a rewarded-video request fails
// or is cancelled. `count` is taken from `generalDataStore.getWatchedRewardsCount()`.
data class RvFailedInfo(
    val count: Int,
    val event: CampaignEvent,
    val initialEvent: CampaignEvent,
    val error: String,
    val notificationId: String?,
)
