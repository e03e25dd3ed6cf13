/*
 * Finishes a purchase by granting its bonus, acknowledging consumable products and emitting a
 * RewardedInAppEvent on a shared flow. The two flags are one-shot: every handlePurchase call reads
 * them and then resets both to false, so a flag set to true affects only the next purchase.
 */
package app.inapps

import analytics.AnalyticsComponents
import analytics.OfferSource
import app.billing.Purchase
import app.campaign.CampaignAnalytics
import app.campaign.CampaignHolder
import app.campaign.GandalfHolder
import app.di2.AppScope
import app.di2.AppState
import app.prefs.GeneralDataStore
import billing.config.ProductRepository
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.utils.newSharedFlow
import javax.inject.Inject
import javax.inject.Singleton
import remoteconfig.RemoteConfig

@Singleton
class PurchaseHandler @Inject constructor(
    val appScope: AppScope,
    val billingManager: ProductRepository,
    val gandalfHolder: GandalfHolder,
    val gandalfAnalytics: CampaignAnalytics,
    val analytics: AnalyticsComponents,
    val bonusController: ProductBonusController,
    val appLaunchInfoHolder: AppState,
    val campaignAnalyticsInfoHolder: CampaignHolder,
    val remoteConfig: RemoteConfig,
    val generalDataStore: GeneralDataStore,
) {

    val eventChannel = newSharedFlow<RewardedInAppEvent>()
    /**
     * Exposes the same flow instance that handlePurchase emits into.
     */
    val events = eventChannel

    var bonusEligible = false
    var purchaseNotified = false

    val pendingPurchases = HashMap<String, InAppProduct>()

    fun handlePurchase(
        purchase: Purchase,
        product: InAppProduct,
        considerBonus: Boolean
    ) {
        // A bonus applies only when the caller allows it and the flag is set.
        val hasBonus = considerBonus && bonusEligible
        val bonusType = product.bonus
        val isConsumable = product.isConsumable

        // Called even without a bonus; the controller receives hasBonus and decides.
        bonusController.grantBonus(bonusType, hasBonus, OfferSource.INAPP)

        bonusEligible = false

        if (isConsumable) {
            billingManager.getClient().acknowledge(purchase)
        }

        // Notification is requested unless purchaseNotified was set before this purchase.
        val notifyOfPurchase = !purchaseNotified
        val productId = product.id
        eventChannel.tryEmit(RewardedInAppEvent(productId, bonusType, notifyOfPurchase))

        purchaseNotified = false
    }

}
