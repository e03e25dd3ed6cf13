/*
 * Runs the fullscreen bonus dialog. It reads the bonus from saved state and lets the player either
 * collect it or start a rewarded video to double it. Rewards observed under the "wheel double
 * gift" handler id grant the bonus. The double click starts a coroutine with that same id. Once
 * the exit completes, the bonus is removed from the controller.
 */
package com.jalralix.twins.fullscreen_bonus.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.BonusBoosterEvent
import analytics.EventsManager
import analytics.OfferSource
import analytics.wheelRewardDoubleClickCoroutine
import analytics.logEvent
import app.inapps.ProductBonusController
import app.rewards.RewardedVideoManager
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.inapps.model.ProductBonus
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FullscreenBonusViewModel @Inject constructor(
    savedState: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    private val bonusController: ProductBonusController,
    private val rewardedVideoManager: RewardedVideoManager,
    private val eventsManager: EventsManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Lazy, so saved state is read on first use; this throws if ARG_BONUS is missing.
     */
    val bonus by lazy {
        savedState.get<ProductBonus>("ARG_BONUS")!!
    }

    val multiplier = 2

    var isBonusDoubled = false
        private set

    init {
        // Each watched rewarded video grants the doubled bonus and closes the dialog
        viewModelScope.launch {
            rewardedVideoManager.observeRewards("wheel double gift").collect {
                bonusController.grantBonus(bonus, true, OfferSource.REWARD)
                isBonusDoubled = true
                close()
            }
        }
    }

    fun onCollectClicked() {
        // Nothing is logged or closed once isCloseClicked is true.
        if (!isCloseClicked) {
            eventsManager.analytics.logEvent("wheel_rewarded_collect", BonusBoosterEvent(bonus))
            onCloseClicked()
        }
    }

    fun onDoubleBonusClicked() {
        // The call runs on eventsManager.appScope rather than viewModelScope, so clearing this
        // view model does not cancel it.
        eventsManager.appScope.launch(Dispatchers.IO) {
            eventsManager.wheelRewardDoubleClickCoroutine(
                bonus = bonus,
                rvHandlerId = "wheel double gift"
            )
        }
    }

    override fun onExitComplete() {
        super.onExitComplete()
        // Removing the bonus here covers both the collect path and the rewarded close path.
        bonusController.removeBonus(bonus)
    }

}
