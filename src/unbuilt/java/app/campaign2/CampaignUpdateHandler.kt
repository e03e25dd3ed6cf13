package app.campaign2

import android.app.Application
import android.util.Log
import com.talvotix.sdk.model.Campaign
import com.talvotix.sdk.model.ILtoCampaign
import com.talvotix.sdk.utils.LoggingConfig
import lto.CampaignNameMatcher
import lto.LtoManager

/**
 * Handles updates in the campaigns storage.
 *
 */
internal class CampaignUpdateHandler(
    private val context: Application,
    private val tracker: BoosterCampaign,
    private val ltoManager: LtoManager,
) {
    private val impressionSubject = fl.b_2<Campaign>()
    private val shownCampaigns = mutableSetOf<Campaign>()

    /** Handles use of the product with [productId]. */
    fun onProductUsed(productId: String) {
        val msg = "CampaignUpdateHandler: onProductUsed() productId=$productId"
        if (LoggingConfig.enabled) Log.d("[Talvotix]", msg)
        val type =
            tracker.productToType[productId] ?: return      // no mapping
        val campaign =
            tracker.campaignsByType[type] ?: return         // no campaign
        val impression =
            tracker.impressionFor(type) ?: return           // no impression

        val shown  = tracker.shownIds()
        // Nested campaigns are filtered against the ids already shown.
        val newNested = AppMetricaWrapper.filterNestedCampaigns(
            campaign,
            context,
            tracker.userConfig,
            shown
        )
        // An LTO campaign with no nested campaigns left is completed by offer name. This runs
        // before the equality check below, so it happens even when no event is sent.
        if (campaign is ILtoCampaign && newNested.isEmpty()) {
            val camp = campaign.offerName
            ltoManager.completeWhere(CampaignNameMatcher(camp))
        }
        val updatedCampaign  = campaign.copyCampaign(newNested)
        val lastNested = impression.campaign.nestedCampaigns
        // If the nested list did not change, nothing is stored and no event is sent.
        if (updatedCampaign.nestedCampaigns == lastNested) return
        val updatedImpr   = impression.copy(campaign = updatedCampaign)
        // Both maps get the same impression, so lookups by type and by name agree.
        tracker.impressionsByType[updatedImpr.campaign.type] = updatedImpr
        tracker.impressionsByName[updatedImpr.campaign.name] = updatedImpr
        if (LoggingConfig.enabled) Log.d("[Talvotix]",
            "CampaignUpdateHandler: update event")
        // Subscribers get the update only after both maps hold it.
        impressionSubject.onNext(updatedCampaign)
    }
}
