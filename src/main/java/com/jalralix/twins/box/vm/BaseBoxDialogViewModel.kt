/*
 * Holds the box dialog's bonus, read from saved state, and lets the player double it with a
 * rewarded video. onDoubleBonusClicked presents a campaign that carries the bonus inside a reward
 * spec tagged with rvHandlerId. When the view is created, the model starts listening for rewards
 * under that id, and DoubleBonusCollector grants the bonus again and closes the dialog. After the
 * exit finishes, the original bonus is removed from the bonus controller.
 */
package com.jalralix.twins.box.vm

import analytics.boosterTypeName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignEvent
import app.inapps.ProductBonusController
import app.rewards.RewardSpec
import app.rewards.RewardedVideoManager
import app.sound.SoundEffectPlayer2
import com.jalralix.twins.ads.rewards.RewardedProduct
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import kotlinx.coroutines.launch

/**
 * Base view model for box dialogs whose bonus can be doubled
 * by watching a rewarded video.
 */
abstract class BaseBoxDialogViewModel(
    val savedState: SavedStateHandle,
    @JvmField
    internal val bonusController: ProductBonusController,
    private val gandalfManager: GandalfManager,
    private val rewardedVideoManager: RewardedVideoManager,
    val soundPlayer: SoundEffectPlayer2,
    dialogBackgroundManager: DialogBackgroundManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Read on first access; it throws if the saved state has no "ARG_BONUS" entry.
     */
    val originalBonus: ProductBonus by lazy {
        savedState.get<ProductBonus>("ARG_BONUS")!!
    }

    open val isDoubleSupported = true

    var isBonusDoubled: Boolean = false
        /**
         * DoubleBonusCollector sets this after a watched video.
         */
        internal set

    /**
     * Null means a double click does nothing.
     */
    open val doubleEvent: CampaignEvent? = null
    val multiplier: Int = 2
    /**
     * The same id tags the reward spec and filters observed rewards, so a reward only comes back
     * here when both match.
     */
    open val rvHandlerId = "box"
    /**
     * Keeps repeated onViewCreated calls from starting a second collector, which could grant the
     * bonus twice.
     */
    private var isObservingRewards = false
    fun onDoubleBonusClicked() {
        doubleEvent?.let { event ->
            val product = RewardedProduct(
                productId = "noid",
                productBonus = originalBonus
            )
            val rewardSpec = RewardSpec(
                handlerId = rvHandlerId,
                product = product
            )
            val cvt = mapOf(
                "ARG_VIDEO_REWARD" to rewardSpec
            )
            val campaignParams = mapOf(
                "booster_type" to originalBonus.boosterTypeName()
            )

            gandalfManager.presentCampaign(event, campaignParams, cvt)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        if (isDoubleSupported && !isObservingRewards) {
            isObservingRewards = true
            // Collection lives in viewModelScope and stops when the model is cleared.
            viewModelScope.launch {
                rewardedVideoManager.observeRewards(rvHandlerId)
                    .collect(DoubleBonusCollector(this@BaseBoxDialogViewModel))
            }
        }
    }

    override fun onExitComplete() {
        super.onExitComplete()
        bonusController.removeBonus(originalBonus)
    }

    open fun onCollectClicked() {
        // Repeated collect taps close only once.
        if (!isCloseClicked) {
            onCloseClicked()
        }
    }
}
