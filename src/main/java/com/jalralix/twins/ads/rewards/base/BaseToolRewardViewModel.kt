/*
 * Drives a dialog that grants a product bonus after the user watches a rewarded video. The product
 * is read from saved state; once the view is created, two coroutines collect the shared
 * RewardedVideoManager, sending reward grants to onRewardGranted and state changes into
 * videoState. Start and retry both send the same request under handler id "dialog". Closing the
 * view before an ad has been shown cancels the ad and resets the manager, and prepareExitAction
 * may chain a follow-up campaign after a close click.
 */
package com.jalralix.twins.ads.rewards.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.OfferSource
import app.campaign.CampaignAnalytics
import app.campaign.getCampaignEvent
import app.inapps.ProductBonusController
import app.rewards.RewardRequest
import app.rewards.RewardSpec
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.RewardedVideoManager
import com.obnenor.advertizer.common.AdsCancel
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.DialogActionFactory
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.SingleLiveEvent
import com.talvotix.sdk.model.CampaignType
import kotlinx.coroutines.launch

/**
 * Base logic for all rewarded bonuses
 */
abstract class BaseToolRewardViewModel(
    val savedState: SavedStateHandle,
    private val rewardedVideoManager: RewardedVideoManager,
    val bonusController: ProductBonusController,
    private val gandalfAnalytics: CampaignAnalytics,
    private val gandalfManager: GandalfManager,
    dialogBackgroundManager: DialogBackgroundManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Read on first access; the `!!` throws if the saved state has no "product" entry, so it must
     * be set before start, retry, onRewardGranted or chainBonus run.
     */
    val product: RewardedProduct by lazy {
        savedState.get<RewardedProduct>("product")!!
    }

    /**
     * Only onRewardGranted sets this to true, and nothing here sets it back.
     */
    var isRewardGranted = false

    override val isChainSupported: Boolean = true

    /**
     * Starts as Idle with a null payload, so observers get a value before the manager emits
     * anything.
     */
    val videoState = MutableLiveData<RewardedState>().apply {
        value = RewardedState(RewardState.Idle, null)
    }
    val showSuccess = SingleLiveEvent<ProductBonus>()
    /**
     * Keeps a view recreated while this ViewModel lives from launching a second pair of
     * collectors; it is never cleared, and both collectors run until viewModelScope is cancelled.
     */
    private var isObservingVideoState = false

    private fun observeVideoState() {
        if (isObservingVideoState) return
        isObservingVideoState = true
        viewModelScope.launch {
            // Uses the same handler id, "dialog", as the RewardSpec built in requestRewarded.
            rewardedVideoManager.observeRewards("dialog").collect(
                RewardGrantedCollector(
                    this@BaseToolRewardViewModel
                )
            )
        }
        viewModelScope.launch {
            rewardedVideoManager.stateFlow.collect(
                VideoStateCollector(
                    this@BaseToolRewardViewModel
                )
            )
        }
    }

    /**
     * The campaign event also comes from saved state, and its `!!` throws if none is stored; the
     * request is marked not resumable.
     */
    private fun requestRewarded() {
        rewardedVideoManager.requestVideo(
            RewardRequest(
                RewardSpec(handlerId = "dialog", product = product),
                savedState.getCampaignEvent()!!,
                isResumable = false
            )
        )
    }

    override val chainBonus: ProductBonus?
        get() = product.productBonus

    fun onRetryBtnClicked() {
        //get new video in case of error
        requestRewarded()
    }

    /**
     * Order matters: the flag is set and the manager reset first, then the bonus is granted with
     * source REWARD, the bonus-received campaign is shown, and the dialog closes last.
     */
    open fun onRewardGranted() {
        isRewardGranted = true
        rewardedVideoManager.reset()
        bonusController.grantBonus(product.productBonus, true, OfferSource.REWARD)
        gandalfManager.presentBonusReceivedCampaign(product.productBonus)
        closeDialog.call()
    }

    open fun onStartBtnClicked() {
        gandalfAnalytics.trackProductClick(CampaignType.REWARDED_VIDEO, product.productId)
        requestRewarded()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        observeVideoState()
    }

    /**
     * Does nothing once the manager reports an ad as shown; otherwise it cancels any pending ad
     * with reason MANUAL and emits Idle, so every collector of stateFlow goes back to the start
     * state.
     */
    override fun onViewDestroyed() {
        super.onViewDestroyed()
        if (!rewardedVideoManager.shown) {
            rewardedVideoManager.ad?.cancel(AdsCancel.MANUAL)
            rewardedVideoManager.reset()
            rewardedVideoManager.reset()
            rewardedVideoManager.emitState(RewardedState(RewardState.Idle, null))
        }
    }

    /**
     * A campaign is returned only when close was clicked and handlePromoCreativeClosed yields one.
     * Chain-supporting campaigns are presented through a callback, and others through
     * DialogActionFactory; every other case returns null.
     */
    override fun prepareExitAction(): ExecutableAction? {
        if (isCloseClicked) {
            gandalfManager.handlePromoCreativeClosed()?.let { campaignData ->
                return if (campaignData.isChainSupported) {
                    CallbackExitAction { gandalfManager.presentCampaign(campaignData) }
                } else {
                    DialogActionFactory.create { gandalfManager.presentCampaign(campaignData) }
                }
            }
        }
        return null
    }
}
