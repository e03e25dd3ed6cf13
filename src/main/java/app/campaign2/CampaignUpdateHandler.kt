/*
 * Updates a cached campaign impression after a product is used. It finds the product's type,
 * campaign and current impression, and filters the nested campaigns again. It stores and emits the
 * updated campaign only when its nested list changed, and it may complete matching LTO offers.
 */
package app.campaign2

import io.reactivex.rxjava3.subjects.PublishSubject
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
    val context: Application,
    val tracker: ImpressionStore,
    private val ltoManager: LtoManager,
) {
    private val impressionSubject = PublishSubject.create<Campaign>()
    val shownCampaigns = mutableSetOf<String>()

    /** Handles use of the product with [productId]. */
    fun onProductUsed(productId: String) {
        val msg = "CampaignUpdateHandler: onProductUsed() productId=$productId"
        if (LoggingConfig.enabled) Log.d("[Talvotix]", msg)
        // Each lookup returns early when its entry is missing, so an unknown product, type or
        // impression leaves everything untouched.
        val type =
            tracker.productTypes[productId] ?: return      // no mapping
        val campaign =
            tracker.campaignsByType[type] ?: return         // no campaign
        val impression =
            tracker.getImpression(type) ?: return           // no impression

        val shown  = tracker.excludedProductIds()
        // Nested campaigns are filtered against the excluded (purchased) product ids.
        val newNested = CampaignUtils.filterNestedCampaigns(
            campaign,
            context,
            tracker.nestedCounters,
            shown
        )
        // A null filter result does not count as empty, so LTO completion happens only when
        // filtering leaves an empty, non-null list.
        if (campaign is ILtoCampaign && newNested?.isEmpty() == true) {
            val camp = campaign.offerName
            ltoManager.completeWhere(CampaignNameMatcher(camp))
        }
        val updatedCampaign  = campaign.copyCampaign(newNested)
        val lastNested = impression.campaign.nestedCampaigns
        // Equal nested lists mean nothing changed, so there is no store write and no event.
        if (updatedCampaign.nestedCampaigns == lastNested) return
        val updatedImpr   = impression.copy(campaign = updatedCampaign)
        // The impression is stored under both its type and its name, so lookups by either key see
        // the update.
        tracker.impressionsByType[updatedImpr.campaign.type] = updatedImpr
        tracker.impressionsByName[updatedImpr.campaign.name] = updatedImpr
        if (LoggingConfig.enabled) Log.d("[Talvotix]",
            "CampaignUpdateHandler: update event")
        impressionSubject.onNext(updatedCampaign)
    }
}
