/*
 * Drives the reward-multiplier offer on top of BaseToolRewardViewModel: it reads the original
 * bonus from saved state, derives the multiplier the fragment shows, and feeds the booster state
 * installed in init. Creation logs an offer event, and closing logs whether the reward was
 * granted. A granted reward ends with showSuccess set to the rewarded bonus plus the original one;
 * otherwise the base exit action runs.
 */
package com.jalralix.twins.ads.rewards.multiply

import analytics.EventsManager
import analytics.PromoClaimedEventLambda
import analytics.PromoEventLambda
import analytics.logEvent
import androidx.lifecycle.SavedStateHandle
import app.inapps.ProductBonusController
import app.booster.animation.getBoosterState
import app.booster.animation.installBoosterState
import app.campaign.CampaignAnalytics
import app.campaign.getCampaignEvent
import com.jalralix.twins.ads.rewards.base.BaseToolRewardViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import javax.inject.Inject
import app.di2.AppState
import app.rewards.RewardedVideoManager

class MultiplyRewardViewModel @Inject constructor(
    savedState: SavedStateHandle,
    rewardedVideoManager: RewardedVideoManager,
    bonusController: ProductBonusController,
    gandalfAnalytics: CampaignAnalytics,
    dialogBackgroundManager: DialogBackgroundManager,
    gandalfManager: GandalfManager,
    private val eventsManager: EventsManager,
    private val appLaunchInfoHolder: AppState,
) : BaseToolRewardViewModel(
    savedState,
    rewardedVideoManager,
    bonusController,
    gandalfAnalytics,
    gandalfManager,
    dialogBackgroundManager
) {

    /**
     * Read lazily on first use, and the !! throws if the dialog was opened without
     * ARG_ORIGINAL_BONUS. For the multiplier, a rewarded total of 6 over an original of 3 gives 6
     * / 3 + 1 = 3. The division is integer, so 7 over 3 also gives 2 + 1 = 3, and an original
     * total of 0 throws.
     */
    private val originalBonus: ProductBonus by lazy {
        savedState.get<ProductBonus>(MultiplyRewardDialogFragment.ARG_ORIGINAL_BONUS)!!
    }

    // The reward comes on top of the original bonus, hence the + 1.
    val multiplier: Int
        get() = product.productBonus.totalAmount / originalBonus.totalAmount + 1

    init {
        installBoosterState(bonusController)

        eventsManager.analytics.logEvent(
            "rewarded_video_multiplier",
            PromoEventLambda(
                savedState.getCampaignEvent(),
                appLaunchInfoHolder.label
            )
        )
    }

    override fun onCloseClicked() {
        // Marks the booster state active before the base class handles the close.
        getBoosterState()?.active = true
        super.onCloseClicked()
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Gives the booster state the original bonus once the base view setup has run.
        getBoosterState()?.bonus = originalBonus
    }

    override fun prepareExitAction(): ExecutableAction? {
        return if (isRewardGranted) {
            // The same event name is logged on both branches; only the claimed flag differs.
            eventsManager.analytics.logEvent(
                "rewarded_video_multiplier_closed",
                PromoClaimedEventLambda(
                    savedState.getCampaignEvent(),
                    appLaunchInfoHolder.label,
                    true
                )
            )

            // The sum is computed when the exit action runs, not when it is prepared.
            CallbackExitAction {
                showSuccess.value = product.productBonus + originalBonus
            }
        } else {
            eventsManager.analytics.logEvent(
                "rewarded_video_multiplier_closed",
                PromoClaimedEventLambda(
                    savedState.getCampaignEvent(),
                    appLaunchInfoHolder.label,
                    false
                )
            )
            super.prepareExitAction()
        }
    }

}
