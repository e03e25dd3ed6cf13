package lto

import com.talvotix.sdk.model.InAppCampaign
import com.talvotix.sdk.model.LtoInfo

/**
 * True for a running LTO that offers the purchased product, so the purchase completes it.
 */
internal class PurchaseUpdate(val manager: LtoManager, val productId: String) : (LtoInfo) -> Boolean {
    override fun invoke(info: LtoInfo): Boolean {
        val campaign = info.campaign as? InAppCampaign ?: return false
        return campaign.products.any { it.productId == productId }
    }
}
