/*
 * Backs the pause dialog. Each time the view is created, it records pause and offer-screen
 * analytics. On the first creation, it also starts two collectors in viewModelScope: one for
 * rewarded purchase events, handled by InnapsEmitter, and one for promo banner events, which
 * PromoBannerEmitter posts into promoBannerData. The continue, restart and back-to-levels handlers
 * each record an analytics event and then present the matching pause campaign through
 * eventsManager's Gandalf manager.
 */
package com.jalralix.twins.pause

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.gandalf.PromoFlowEvent
import com.jalralix.twins.utils.SingleLiveEvent
import app.inapps.PurchaseHandler
import app.campaign.CampaignEvent
import analytics.GameScreen
import analytics.EventsManager
import billing.config.ProductRepository
import launch.LaunchType
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GamePauseViewModel @Inject constructor(
        private val savedState: SavedStateHandle,
        internal val gandalfManager: GandalfManager,
        private val purchaseManager: PurchaseHandler,
        internal val billingManager: ProductRepository,
        internal val eventsManager: EventsManager,
        dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Only PromoBannerEmitter fills this, and onPromoBannerClicked reads its current value.
     */
    val promoBannerData = SingleLiveEvent<PromoFlowEvent>()
    /**
     * Stops the collectors from being launched again when onViewCreated runs for a recreated view
     * while this view model stays alive.
     */
    private var isObserving = false

    override fun onViewCreated() {
        super.onViewCreated()
        if (!isObserving) {
            isObserving = true
            observeInnaps()
            observePromoBannerEvents()
        }
        eventsManager.trackGamePause()
        eventsManager.trackOfferScreenShow(GameScreen.PAUSE_SCREEN)
    }

    private fun observeInnaps() {
        viewModelScope.launch {
            purchaseManager.events.collect(InnapsEmitter(this@GamePauseViewModel))
        }
    }

    private fun observePromoBannerEvents() {
        viewModelScope.launch {
            gandalfManager.observePromoBannerEvents().collect(PromoBannerEmitter(this@GamePauseViewModel))
        }
    }

    fun onPromoBannerClicked() {
        // Nothing is tracked or handled until a banner event has arrived.
        val promoEvent = promoBannerData.value ?: return
        eventsManager.trackOfferTap(promoEvent.campaignName, GameScreen.PAUSE_SCREEN)
        gandalfManager.handlePromoBannerClicked(promoEvent)
    }

    fun onContinueClicked() {
        // The saved state must hold this key; if it is absent, the !! throws a
        // NullPointerException.
        val navigationSource: LaunchType = savedState["PauseDialogSource"]!!
        eventsManager.trackGamePauseContinue()

        val params: MutableMap<String, Any> = mutableMapOf()
        if (navigationSource == LaunchType.HOT_LAUNCH) {
            val millisAway = eventsManager.appLaunchInfoHolder.timestamp
            // The value is cut to whole seconds, so 90500 becomes 90.
            params["away_time"] = TimeUnit.MILLISECONDS.toSeconds(millisAway)
        }

        eventsManager.currentLevel?.let {
            // The level is reported one-based, so levelIndex 0 is sent as 1.
            params["level_number"] = it.levelIndex + 1
        }
        eventsManager.gandalfManager.presentCampaign(CampaignEvent.PAUSE_CONTINUE, params)
    }

    fun onRestartClicked() {
        eventsManager.trackGamePauseRestart()
        eventsManager.gandalfManager.presentCampaign(CampaignEvent.PAUSE_RESTART)
    }

    fun onBackToLevelsClicked() {
        eventsManager.trackGamePauseToLevels()
        eventsManager.gandalfManager.presentCampaign(CampaignEvent.PAUSE_TO_LEVELS)
    }
}
