package app.rewards

import app.campaign.CampaignEvent

// Bundles a rewarded-video [reward] with the [event] it was requested for and an
// [isResumable] flag.
class RewardRequest(
    val reward: RewardSpec,
    val event: CampaignEvent,
    val isResumable: Boolean,
)
