/*
 * Handles the exit from the single-reward dialog. When the reward was granted, prepareExitAction
 * has EventsManager record it. If that returns a campaign, the exit presents it: through a
 * callback when the campaign supports chaining, or through a new dialog action otherwise. After
 * the base exit work, onExitComplete re-emits a granted revive bonus on the bonus flow.
 */
package com.jalralix.twins.ads.rewards.simple

import analytics.EventsManager
import androidx.lifecycle.SavedStateHandle
import app.inapps.ProductBonusController
import app.boosters.BoosterType
import app.campaign.CampaignAnalytics
import app.campaign.getCampaignEvent
import com.jalralix.twins.ads.rewards.base.BaseToolRewardViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.DialogActionFactory
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import javax.inject.Inject
import app.rewards.RewardedVideoManager

class SimpleRewardViewModel @Inject constructor(
    savedState: SavedStateHandle,
    private val gandalfManager: GandalfManager,
    private val eventsManager: EventsManager,
    rewardedVideoManager: RewardedVideoManager,
    bonusController: ProductBonusController,
    gandalfAnalytics: CampaignAnalytics,
    dialogBackgroundManager: DialogBackgroundManager,
) : BaseToolRewardViewModel(
    savedState,
    rewardedVideoManager,
    bonusController,
    gandalfAnalytics,
    gandalfManager,
    dialogBackgroundManager
) {

    override fun onExitComplete() {
        super.onExitComplete()
        if (isRewardGranted) {
            // Only REVIVES is emitted here; every other type is already handled by the base exit.
            when (product.productBonus.rewardIcon) {
                BoosterType.REVIVES -> {
                    bonusController.bonusFlow.tryEmit(product.productBonus)
                }
                else -> Unit
            }
        }
    }

    override fun prepareExitAction(): ExecutableAction? {
        if (isRewardGranted) {
            // A null from trackRewardedBonusReceived skips the campaign and falls through to the
            // base exit action.
            eventsManager.trackRewardedBonusReceived(savedState.getCampaignEvent(), product.productBonus)?.let { campaign ->
                return if (campaign.isChainSupported) {
                    // The campaign is presented when the callback runs at exit, not while the
                    // action is prepared.
                    CallbackExitAction {
                        gandalfManager.presentCampaign(campaign)
                    }
                } else {
                    DialogActionFactory.create {
                        gandalfManager.presentCampaign(campaign)
                    }
                }
            }
        }

        // Also reached whenever the reward was not granted.
        return super.prepareExitAction()
    }

}
