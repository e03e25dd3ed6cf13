/*
 * Ties a running offer to its spot, time window and campaign; badgeCreative reads through the
 * campaign's LtoContext.
 */
package com.talvotix.sdk.model

/**
 * A running limited-time offer. Times are epoch milliseconds.
 */
data class LtoInfo(
    val campaignName: String,
    val spot: String,
    val filename: String?,
    val startTimeMillis: Long,
    val campaign: ILtoCampaign,
    val endTimeMillis: Long,
    val anchorHidden: Boolean,
    val data: String,
    val launchedTrigger: String? = null,
    val hasPriority: Boolean = false
) {
    /**
     * Null when the campaign's LtoContext sets no badge.
     */
    val badgeCreative
        get() = campaign.ltoContext.badgeCreative
}
