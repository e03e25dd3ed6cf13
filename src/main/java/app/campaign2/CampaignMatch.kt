package app.campaign2

import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.ImpressionSource

/**
 * A campaign found for an event, and how it was reached.
 */
internal data class CampaignMatch(
    val campaign: Campaign,
    val sourceType: ImpressionSource.SourceType
)
