/*
 * A notice campaign with one creative and no nested campaigns.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.Creative

/**
 * Shows a notice to the user.
 */
data class NotificationCampaign(
    override val type: CampaignType,
    override val info: CampaignInfo,
    val creative: Creative
) : Campaign() {
    /**
     * The argument is ignored; copy() returns an equal instance.
     */
    override fun copyCampaign(nestedCampaigns: List<NestedCampaign>?): Campaign = copy()
}
