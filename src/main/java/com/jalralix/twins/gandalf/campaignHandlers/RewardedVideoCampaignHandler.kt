/*
 * Turns a rewarded-video campaign into a reward offer by first picking one product, with a
 * weighted random draw when there are several, and then dispatching on the creative type. A
 * CustomCreative is routed by its screenId to a reward dialog, to an event on promoBannerFlow, or
 * to a bare impression. A NoUiCreative skips any UI and goes straight to a video request on
 * rewardedVideoManager. The dialog paths need getActivity() to return an activity and quietly stop
 * without one. Analytics impressions are recorded once the chosen presentation has been launched
 * or emitted.
 */
package com.jalralix.twins.gandalf.campaignHandlers

import android.os.Bundle
import app.campaign.CampaignAnalytics
import app.campaign.CampaignEvent
import app.campaign.putCampaignEvent
import app.model.ProductPack
import app.promo.RewardPromoType
import app.rewards.RewardRequest
import app.rewards.RewardSpec
import app.rewards.RewardedVideoManager
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.ads.rewards.multiply.MultiplyRewardDialogFragment
import com.jalralix.twins.ads.rewards.simple.SimpleRewardDialogFragment
import com.jalralix.twins.dialogs.launchDialog
import com.jalralix.twins.gandalf.PromoFlowEvent
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.buildProductBonus
import com.jalralix.twins.utils.newSharedFlow
import com.jalralix.twins.utils.toRewardedProduct
import com.jalralix.twins.welcomeback.WelcomeBackDialog
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.RewardedVideoCampaign
import com.talvotix.sdk.model.internal.CustomCreative
import com.talvotix.sdk.model.internal.NoUiCreative
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.random.Random
import timber.log.Timber

class RewardedVideoCampaignHandler(
    private val rewardedVideoManager: RewardedVideoManager,
    private val gandalfAnalytics: CampaignAnalytics
): CampaignHandler<RewardedVideoCampaign>() {

    /**
     * Receives banner events from handlePromoBannerCreative; tryEmit never suspends, so whether an
     * event survives without collectors depends on the buffer that newSharedFlow sets up.
     */
    val promoBannerFlow: MutableSharedFlow<PromoFlowEvent> = newSharedFlow()

    override fun shouldHandlePromoCreativeClosed(): Boolean {
        return true
    }

    override fun handleCampaign(event: CampaignEvent, campaign: RewardedVideoCampaign, payload: Map<String, Any?>?, onClickAction: (() -> Unit)?) {
        val product = extractProduct(campaign)
        // A campaign with no products leaves this null, so nothing is shown and no impression is
        // tracked.
        if (product == null) {
            Timber.e("Can't present reward campaign. Product was not found: campaign=${campaign.name}")
            return
        }
        val creative = campaign.creative
        when (creative) {
            is CustomCreative -> presentCustomScreenCreative(event, creative, campaign, product, payload)
            is NoUiCreative -> presentNoUiCreative(product, event, payload)
            else -> {
                // Unsupported creatives are only logged; no analytics are sent.
                Timber.e("Can't present rewarded campaign: ${campaign.name}. Unsupported creative type: ${campaign.creative}")
            }
        }
    }

    private fun presentCustomScreenCreative(event: CampaignEvent, creative: CustomCreative, campaign: RewardedVideoCampaign, product: RewardedProduct, payload: Map<String, Any?>?) {
        // An unmatched screenId is logged as a warning and nothing else happens.
        when (creative.screenId) {
            RewardPromoType.SIMPLE_REWARD.key -> {
                showSimpleRewardDialog(product, event)
            }
            RewardPromoType.MULTIPLY_REWARD.key -> {
                showRewardMultiplierDialog(campaign.name, product, event, payload)
            }
            RewardPromoType.WELCOME_BACK.key -> {
                showWelcomeBackDialog(product, event)
            }
            RewardPromoType.PROMO_BANNER.key -> {
                handlePromoBannerCreative(event, campaign.name, product, campaign.type)
            }
            RewardPromoType.QTE.key -> {
                // QTE shows nothing from here and only records an impression.
                handleQteCreative()
            }
            else -> {
                Timber.w("Can't present reward campaign screen: $campaign. Unsupported screenId=${creative.screenId}")
            }
        }
    }

    private fun presentNoUiCreative(product: RewardedProduct, event: CampaignEvent, payload: Map<String, Any?>?) {
        // A RewardSpec in the payload wins over the default. Otherwise the handler id is "gandalf"
        // unless the payload carries an ARG_RV_HANDLER_ID string. A value of the wrong type falls
        // back as if absent, because of the safe casts.
        val videoReward = (payload?.get("ARG_VIDEO_REWARD") as? RewardSpec)
            ?: RewardSpec(
                handlerId = payload?.get("ARG_RV_HANDLER_ID") as? String ?: "gandalf",
                product = product
            )
        // Defaults to true when the key is missing or is not a Boolean.
        val shouldShowLoadingPopup =
            payload?.get("ARG_SHOW_LOADING_POPUP") as? Boolean ?: true

        // The spec passed on keeps the payload's handler id, bonus and isTrackable, but swaps in
        // the extracted product's id. For example, a payload spec for product "a" with bonus B
        // becomes a request for the extracted product with bonus B.
        onRewardedProductClicked(
            campaignType = CampaignType.REWARDED_VIDEO,
            campaignEvent = event,
            product = product,
            videoReward = RewardSpec(videoReward.handlerId, RewardedProduct(product.productId, videoReward.product.productBonus), videoReward.isTrackable),
            shouldShowLoadingPopup = shouldShowLoadingPopup
        )
    }

    private fun handleQteCreative() {
        gandalfAnalytics.trackImpression(CampaignType.REWARDED_VIDEO)
    }

    private fun handlePromoBannerCreative(event: CampaignEvent, campaignName: String, product: RewardedProduct, type: CampaignType) {
        // The tryEmit result is ignored, so the impression below is tracked even if the event was
        // dropped.
        promoBannerFlow.tryEmit(PromoFlowEvent.RewardedPromoEvent(product, event, campaignName))
        gandalfAnalytics.trackImpression(type)
    }

    private fun extractProduct(campaign: RewardedVideoCampaign): RewardedProduct? {
        val products = campaign.products
        // With zero or one product no weighting is needed, and an empty list yields null.
        if (products.size <= 1) {
            return products.firstOrNull()?.toRewardedProduct()
        }
        // Weighted random pick among the products that carry a pack context
        val productsWithPacks = products.mapNotNull { product ->
            product.parsedContext(ProductPack::class.java)?.let { product to it }
        }
        // Only products whose context parses as a ProductPack take part in the draw and add their
        // weight.
        val totalWeight = productsWithPacks.sumBy { (_, context) ->
            context.weight
        }
        // Picks a point in [0, totalWeight). For weights 1 and 3, total 4 and nextFloat 0.5 give
        // 2.0. Subtracting 1 leaves 1.0, which is still positive. Subtracting 3 leaves -2.0, so
        // the second product wins.
        var currentWeight = (totalWeight * Random.nextFloat()).toFloat()
        // When no product has a pack context the list is empty, and the last product is used
        // without a pack-derived bonus. If all weights are 0, the first pack product matches at
        // once because 0 - 0 <= 0.
        return productsWithPacks.firstOrNull { (_, context) ->
            currentWeight -= context.weight
            return@firstOrNull currentWeight <= 0f
        }?.let { (campaignProduct, context) ->
            RewardedProduct(productId = campaignProduct.productId, productBonus = context.buildProductBonus())
        } ?: products.lastOrNull()?.toRewardedProduct()
    }

    private fun showRewardMultiplierDialog(name: String, product: RewardedProduct, event: CampaignEvent, payload: Map<String, Any?>?) {
        val activity = getActivity() ?: return
        // This dialog needs the pre-multiplier bonus from the payload. Without it nothing is shown
        // and no impression is counted.
        val originalBonusPack = payload?.get("ARG_ORIGINAL_BONUS") as? ProductBonus
        if (originalBonusPack == null) {
            Timber.w("Can't reward creative for campaign: $name. Original bonus was not found.")
            return
        }
        val fragmentManager = activity.supportFragmentManager
        val dialog = MultiplyRewardDialogFragment()
        val args = Bundle()
        args.putParcelable("product", product)
        args.putParcelable("ARG_ORIGINAL_BONUS", originalBonusPack)
        args.putCampaignEvent(event)
        dialog.arguments = args
        dialog.launchDialog(fragmentManager, "MultiplyRewardDialogFragment")

        // The impression is counted only after the dialog launch has been requested.
        gandalfAnalytics.trackImpression(CampaignType.REWARDED_VIDEO)
    }

    private fun showSimpleRewardDialog(product: RewardedProduct, event: CampaignEvent) {
        val activity = getActivity() ?: return
        val fragmentManager = activity.supportFragmentManager
        val dialog = SimpleRewardDialogFragment()
        val args = Bundle()
        args.putParcelable("product", product)
        args.putCampaignEvent(event)
        dialog.arguments = args
        dialog.launchDialog(fragmentManager, "SimpleRewardDialogFragment")

        gandalfAnalytics.trackImpression(CampaignType.REWARDED_VIDEO)
    }

    private fun showWelcomeBackDialog(product: RewardedProduct, event: CampaignEvent) {
        val activity = getActivity() ?: return
        // The dialog receives both the doubled product and the untouched original bonus. For
        // example, hintAmount 3 becomes 6, while noAds is copied unchanged rather than doubled.
        val originalProductBonus = product.productBonus
        // Welcome-back reward doubles every bonus amount
        val updatedProduct = RewardedProduct(
            productId = product.productId,
            productBonus = ProductBonus(
                hintAmount = originalProductBonus.hintAmount * 2,
                shuffleAmount = originalProductBonus.shuffleAmount * 2,
                themeAmount = originalProductBonus.themeAmount * 2,
                wandAmount = originalProductBonus.wandAmount * 2,
                freezeAmount = originalProductBonus.freezeAmount * 2,
                reviveAmount = originalProductBonus.reviveAmount * 2,
                spinAmount = originalProductBonus.spinAmount * 2,
                noAds = originalProductBonus.noAds
        ))
        val fragmentManager = activity.supportFragmentManager
        val dialog = WelcomeBackDialog()
        val args = Bundle()
        args.putParcelable("product", updatedProduct)
        args.putParcelable("ARG_ORIGINAL_BONUS", originalProductBonus)
        args.putCampaignEvent(event)
        dialog.arguments = args
        dialog.launchDialog(fragmentManager, "WelcomeBackDialog")

        gandalfAnalytics.trackImpression(CampaignType.REWARDED_VIDEO)
    }

    /**
     * Public entry for a click on a displayed offer. It logs the click and requests a video with
     * the fixed handler id "gandalf" and isResumable set to true. Unlike onRewardedProductClicked,
     * it records no impression.
     */
    fun onRvRequestClicked(product: RewardedProduct, event: CampaignEvent) {
        gandalfAnalytics.trackProductClick(CampaignType.REWARDED_VIDEO, product.productId)

        val request = RewardRequest(
            reward = RewardSpec("gandalf", product),
            event = event,
            isResumable = true
        )
        rewardedVideoManager.requestVideo(request)

    }

    /**
     * Only custom-screen creatives are reported as chainable; every other creative type returns
     * false.
     */
    override fun isChainSupported(campaign: RewardedVideoCampaign): Boolean {
        return campaign.creative is CustomCreative
    }

    override fun isNoUiCreative(campaign: RewardedVideoCampaign): Boolean {
        return campaign.creative is NoUiCreative
    }

    /**
     * Shared by the no-UI path and outside callers. Since there is no separate display step, the
     * impression and the click are recorded together.
     */
    fun onRewardedProductClicked(
        campaignType: CampaignType,
        campaignEvent: CampaignEvent,
        product: RewardedProduct,
        videoReward: RewardSpec,
        shouldShowLoadingPopup: Boolean
    ) {
        // The impression always uses REWARDED_VIDEO, while the click below uses the campaignType
        // argument.
        gandalfAnalytics.trackImpression(CampaignType.REWARDED_VIDEO)
        gandalfAnalytics.trackProductClick(campaignType, product.productId)

        // The loading-popup flag from the caller becomes the request's isResumable value.
        val request = RewardRequest(
            reward = videoReward,
            event = campaignEvent,
            isResumable = shouldShowLoadingPopup
        )
        rewardedVideoManager.requestVideo(request)
    }
}
