package app.campaign2

import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.ImpressionSource

/**
 * Campaign response with campaign and source type.
 *
 */
internal data class CampaignResponse(
    val campaign: Campaign,
    val sourceType: ImpressionSource.SourceType
)
