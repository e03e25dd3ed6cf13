/*
 * Bundles a triggered event with its campaign, chain flag and optional view parameters.
 */
package app.campaign

import com.talvotix.sdk.model.Campaign

data class EventResult(
    val event: CampaignEvent,
    val campaign: Campaign,
    val isChainSupported: Boolean,
    val viewParams: Map<String, Any>?
)
