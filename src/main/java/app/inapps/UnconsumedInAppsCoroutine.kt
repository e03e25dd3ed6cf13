/*
 * Connects billing, then takes each non-empty batch of unconsumed purchases and matches every
 * purchase, by its joined product ids, against the campaign's default consumable and
 * non-consumable products. For each match it queries the product and calls handlePurchase. The
 * collect keeps suspending for later batches until the flow completes.
 */
package app.inapps

import com.jalralix.twins.utils.toInAppProduct
import com.talvotix.sdk.model.CampaignInAppProduct
import com.talvotix.sdk.model.ProductType
import kotlinx.coroutines.flow.collect
import timber.log.Timber

internal suspend fun PurchaseHandler.checkUnconsumedPurchases() {
    billingManager.ensureConnected()
    billingManager
        .unconsumedInApps
        .collect { recordedPurchases ->
            if (recordedPurchases.isNotEmpty()) {
                val campaignService = gandalfHolder.campaignService

                // Only CONSUMABLE and NON_CONSUMABLE defaults are kept and rebuilt with a null
                // third argument. Since both kept types are non-null values, the type!! below
                // cannot throw.
                val defaultProducts = campaignService.defaultProducts
                    .filter {
                        it.type == ProductType.CONSUMABLE || it.type == ProductType.NON_CONSUMABLE
                    }
                    .map {
                        CampaignInAppProduct(
                            it.productId,
                            it.productContext,
                            null,
                            it.type!!
                        )
                    }
                // Products that toInAppProduct turns into null are dropped, so a purchase of such
                // a product lands in the error branch below.
                val inAppProducts = defaultProducts
                    .mapNotNull { it.toInAppProduct() }

                for (purchase in recordedPurchases) {
                    val inAppProduct = inAppProducts.find {
                        it.id == purchase.joinProductIds()
                    }
                    if (inAppProduct != null) {
                        val isConsumable = inAppProduct.isConsumable
                        val productId = inAppProduct.id
                        // A non-consumable product the SDK already knows as purchased stops the processing
                        if (!isConsumable) {
                            val isProductInUnconsumedList = campaignService.getImpressionStore()
                                .purchases()
                                .contains(productId)
                            if (isProductInUnconsumedList) {
                                break
                            }
                        }

                        billingManager.queryProduct(productId, PurchaseAnalyticsLambda(this, purchase))
                        // Unlike live purchase events, these are handled with considerBonus set to
                        // false.
                        handlePurchase(
                            purchase = purchase,
                            product = inAppProduct,
                            considerBonus = false
                        )
                    } else {
                        Timber.e(
                            IllegalArgumentException(
                                "Illegal unconsumed purchase found. Product: ${purchase.joinProductIds()}, inapps = ${inAppProducts}"
                            )
                        )
                        // This break ends the loop, so purchases that come after an unmatched one
                        // in the same batch are not handled in this batch.
                        break
                    }
                }
            }
        }
}
