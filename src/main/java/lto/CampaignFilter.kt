package lto

import com.talvotix.sdk.model.LtoInfo

internal class CampaignFilter(val manager: LtoManager) : (LtoInfo) -> Boolean {

    /**
     * True drops an LTO whose offer is no longer among the context's LTO campaigns. Before any
     * context was applied (null list) nothing is dropped.
     */
    override fun invoke(info: LtoInfo): Boolean {
        val campaigns = manager.ltoCampaigns ?: return false
        return campaigns.none { it.offerName == info.campaignName }
    }
}
