/*
 * Presents in-app purchase campaigns. handleCampaign converts the campaign's products and then
 * chooses a path by creative type: a standard dialog, a custom screen picked by screenId, a promo
 * banner event on promoBannerFlow, or an immediate purchase for no-UI creatives. Product clicks
 * from the standard dialog and every no-UI creative lead to onInAppProductClicked, which records
 * the product as pending on the purchase handler and launches billing. Impressions are tracked on
 * each path, but dialog visibility is reported only for standard creatives.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.campaign.CampaignAnalytics
import app.campaign.CampaignEvent
import app.campaign.NoOpCampaignListener
import app.billing.ProductType2
import billing.MainThreadRunner
import billing.subscription.BillingClient
import billing.subscription.LaunchPurchaseTask
import billing.subscription.RequestParams
import com.jalralix.twins.dialogs.launchDialog
import com.jalralix.twins.dialogs.DialogVisibilityCounter
import com.jalralix.twins.gandalf.PromoFlowEvent
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.simple.SimpleInAppDialogFragment
import com.jalralix.twins.inapps.triple.TripleInAppDialogFragment
import com.jalralix.twins.utils.newSharedFlow
import com.jalralix.twins.utils.toInAppProduct
import com.talvotix.sdk.model.CampaignInAppProduct
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.InAppCampaign
import com.talvotix.sdk.model.internal.CustomCreative
import com.talvotix.sdk.model.internal.ImageCreative
import com.talvotix.sdk.model.internal.NoUiCreative
import com.talvotix.sdk.model.internal.SystemAlertCreative
import app.inapps.PurchaseHandler
import app.popup.CampaignDialogPresenter
import app.popup.InAppProductAction
import app.promo.PromoType
import timber.log.Timber

internal class InAppCampaignHandler(
    private val campaignPresenter: CampaignDialogPresenter,
    private val gandalfAnalytics: CampaignAnalytics,
    private val purchaseManager: PurchaseHandler,
    private val dialogObserver: DialogVisibilityCounter
) : CampaignHandler<InAppCampaign>() {

    /**
     * Public so other code can collect the InAppPromoEvent values emitted for promo-banner
     * creatives.
     */
    val promoBannerFlow = newSharedFlow<PromoFlowEvent>()

    override fun handleCampaign(
        event: CampaignEvent,
        campaign: InAppCampaign,
        closeStrategy: Map<String, Any?>?,
        givenOutOfRange: (() -> Unit)?
    ) {
        // Without an attached activity nothing can be shown, so the campaign is dropped with no
        // log.
        val activity = activity ?: return
        // Products that toInAppProduct cannot convert are dropped; three campaign products with
        // one unconvertible yield a list of two.
        val inAppProducts = campaign.products.mapNotNull(CampaignInAppProduct::toInAppProduct)

        // An empty list would make the first() calls below throw, so the campaign is abandoned
        // here with an error log.
        if (inAppProducts.isEmpty()) {
            Timber.e("Can't present inapp campaign. Products were not found: campaign=${campaign.name}")
            return
        }

        val creative = campaign.creative
        // Creative types not matched below fall through with no action, no impression and no
        // callback.
        when {
            creative is SystemAlertCreative || creative is ImageCreative -> {
                // Only this path receives givenOutOfRange, which fires from the dialog's onClose.
                presentStandardCreative(
                    activity,
                    campaign,
                    callback = givenOutOfRange,
                )
            }
            creative is CustomCreative -> {
                presentScreenCreative(
                    activity,
                    creative,
                    event,
                    campaign.type,
                    campaign.name,
                    inAppProducts
                )
            }
            creative is NoUiCreative -> {
                // No-UI creatives skip any screen and go straight to the purchase flow with the
                // first converted product.
                presentNoUiCreative(activity, campaign.type, inAppProducts.first())
            }
        }
    }

    /**
     * Shows the campaign's own creative through CampaignDialogPresenter; the click action carries
     * the raw first campaign product, which is converted only when clicked.
     */
    private fun presentStandardCreative(
        activity: AppCompatActivity,
        campaign: InAppCampaign,
        callback: (() -> Unit)?
    ) {
        //present standard creats and notifie gandalf only if dialog has properly shown
        //if  product doesnt exist - do not touch other callbacks
        val listener = object : NoOpCampaignListener() {
            override fun onClose(type: CampaignType) {
                callback?.invoke()
            }

            // onShow and onDismissed pair up on the visibility counter, so it is raised on show
            // and lowered on dismissal.
            override fun onDismissed() = dialogObserver.onDialogHidden(true)

            override fun onShow(type: CampaignType) {
                gandalfAnalytics.trackImpression(type)
                dialogObserver.onDialogShown(true)
            }
        }
        // A product that fails conversion is logged and no purchase starts; bonus eligibility is
        // always false on this path.
        val onProductClicked: (CampaignInAppProduct) -> Unit = {
            val inAppProduct = it.toInAppProduct()
            if (inAppProduct != null) {
                onInAppProductClicked(activity, campaign.type, inAppProduct, false)
            } else {
                Timber.e("Can't process inapp product for campaign=${campaign.name}")
            }
        }
        val product = campaign.products.firstOrNull()
        if (product == null) {
            val message = "Can't present inApp campaign (${campaign.name}). Product info is missed."
            val error = IllegalArgumentException(message)
            // logged only when Talvotix logging is enabled
            if (com.talvotix.sdk.utils.LoggingConfig.enabled) {
                Log.e("[Talvotix]", message, error)
            }
        } else {
            campaignPresenter.show(
                activity,
                campaign,
                campaign.creative,
                null,
                listener,
                InAppProductAction(onProductClicked, product)
            )
        }
    }

    private fun presentScreenCreative(
        activity: AppCompatActivity,
        creative: CustomCreative,
        campaignEvent: CampaignEvent,
        campaignType: CampaignType,
        campaignName: String,
        products: List<InAppProduct>
    ) {
        // screenId selects the screen; single-promo and promo-banner use only the first product,
        // while triple-promo receives the whole list without checking its size.
        when (creative.screenId) {
            PromoType.SINGLE_PROMO.key -> openSimpleInAppDialog(
                activity,
                campaignType,
                products.first()
            )

            PromoType.TRIPLE_PROMO.key -> openTripleInAppDialog(
                activity,
                campaignType,
                products
            )

            PromoType.PROMO_BANNER.key -> handlePromoBannerCreative(
                campaignEvent,
                campaignName,
                products.first(),
                campaignType
            )

            else -> Timber.w("Can't present inapp campaign screen: $campaignName. Unsupported screenId=${creative.screenId}")
        }
    }

    private fun presentNoUiCreative(
        activity: AppCompatActivity,
        campaignType: CampaignType,
        product: InAppProduct
    ) {
        // The impression is tracked before the purchase starts, because no dialog exists here to
        // report a show.
        gandalfAnalytics.trackImpression(campaignType)
        onInAppProductClicked(activity, campaignType, product, false)
    }

    //handle inapp click: notify gandalf listener and start inapp flow
    fun onInAppProductClicked(
        activity: AppCompatActivity,
        type: CampaignType,
        product: InAppProduct,
        isBonusEligible: Boolean,
        notifyListener: Boolean = true,
    ) {
        // The click is tracked before any purchase state is touched, so it is counted even if the
        // launch below throws.
        gandalfAnalytics.trackProductClick(type, product.id)
        // Adds the product to pendingPurchases keyed by id; a product with id "gems" replaces any
        // earlier pending entry for "gems".
        listOf(product).associateByTo(purchaseManager.pendingPurchases) { it.id }
        purchaseManager.bonusEligible = isBonusEligible
        // notifyListener defaults to true, which stores purchaseNotified = false; every call in
        // this class uses that default.
        purchaseManager.purchaseNotified = !notifyListener
        val billing = purchaseManager.billingManager
        // isConsumable true maps to Consumable, and anything else maps to NonConsumable.
        val productType = if (product.isConsumable) ProductType2.Consumable else ProductType2.NonConsumable
        val request = RequestParams(product.id, productType)
        billing.getClient()
        val client = BillingClient.instance
        if (productType == ProductType2.Subscription) {
            throw IllegalArgumentException("Product type mustn't be Subscription")
        }
        // The pending entry and both flags are set before the launch task is handed to
        // MainThreadRunner, so they are in place when the purchase flow begins.
        MainThreadRunner.runOnMainThread(LaunchPurchaseTask(client, activity, request))
    }

    private fun handlePromoBannerCreative(
        campaignEvent: CampaignEvent,
        campaignName: String,
        product: InAppProduct,
        campaignType: CampaignType
    ) {
        // The impression is tracked whether or not tryEmit accepts the event, since its result is
        // not checked.
        promoBannerFlow.tryEmit(
            PromoFlowEvent.InAppPromoEvent(
                product = product,
                campaignEvent = campaignEvent,
                campaignName = campaignName
            )
        )
        gandalfAnalytics.trackImpression(campaignType)
    }

    private fun openSimpleInAppDialog(
        activity: AppCompatActivity,
        campaignType: CampaignType,
        product: InAppProduct
    ) {
        val supportFragmentManager = activity.supportFragmentManager
        // Arguments travel through a Bundle so they survive the framework recreating the fragment.
        SimpleInAppDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("campaign_type", campaignType)
                putParcelable("product", product)
            }
        }.launchDialog(supportFragmentManager, "SimpleInappDialogFragment")
        // The impression is tracked right after launchDialog is called, not from a show callback
        // as with standard creatives.
        gandalfAnalytics.trackImpression(campaignType)
    }

    private fun openTripleInAppDialog(
        activity: AppCompatActivity,
        campaignType: CampaignType,
        products: List<InAppProduct>
    ) {
        val supportFragmentManager = activity.supportFragmentManager
        TripleInAppDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("campaign_type", campaignType)
                // ArrayList(products) is needed because putParcelableArrayList accepts only an
                // ArrayList.
                putParcelableArrayList("products", ArrayList(products))
            }
        }.launchDialog(supportFragmentManager, "TripleInAppDialogFragment")
        gandalfAnalytics.trackImpression(campaignType)
    }

    /**
     * Returning true makes PromoCreativeClosedAction and PromoCreativeClosedCallback call
     * presentPromoCreativeClosed when they are built with this handler.
     */
    override fun shouldHandlePromoCreativeClosed() = true

    /**
     * Only custom-screen creatives take part in campaign chains.
     */
    override fun isChainSupported(campaign: InAppCampaign) = campaign.creative is CustomCreative

    override fun isNoUiCreative(campaign: InAppCampaign): Boolean = campaign.creative is NoUiCreative
}
