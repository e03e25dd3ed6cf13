/*
 * Backs the lose dialog: it logs screen analytics, prepares the zero-revive campaign for
 * REVIVE_EMPTY_TAP and relays rewarded-video progress. Preprocessing runs in init with the
 * timer-screen source, runs again from onReviveTimePassed with the lose-screen source, and is
 * reset in onCleared. The UI reads reviveState for the booster count plus campaign availability,
 * and videoState for video progress. It reads reviveGranted for each reward delivered under the
 * "loose_dialog" tag.
 */
package com.jalralix.twins.loose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.campaign.CampaignEvent
import app.campaign.EventResult
import app.booster2.BoosterType
import tools.GameToolsController
import app.rewards.RewardSpec
import app.rewards.RewardState
import app.rewards.RewardedState
import app.rewards.RewardedVideoManager
import analytics.AnalyticsEvents
import analytics.EventsManager
import analytics.GameScreen
import analytics.ReviveScreen
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.utils.newSharedFlow
import com.jalralix.twins.utils.toRewardedProduct
import com.talvotix.sdk.model.CampaignType
import com.talvotix.sdk.model.RewardedVideoCampaign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject

class GameLooseViewModel @Inject constructor(
    private val gameToolsController: GameToolsController,
    private val eventsManager: EventsManager,
    private val rewardedVideoManager: RewardedVideoManager,
    private val gandalfManager: GandalfManager,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Emits once per reward observed for the "loose_dialog" tag and carries no payload.
     */
    val reviveGranted = newSharedFlow<Unit>()

    /**
     * Starts as Idle with no extra data, so observers have a value before the video manager first
     * emits.
     */
    val videoState = MutableLiveData<RewardedState>().apply {
        value = RewardedState(RewardState.Idle, null)
    }

    init {
        AnalyticsEvents.logEvent(eventsManager.analytics, "revive_timer_screen") {}
        eventsManager.trackOfferScreenShow(GameScreen.LOSE_SCREEN)
        preprocessReviveZeroClickCampaign(ReviveScreen.TIMER_SCREEN)
        observeVideoState()
    }

    /**
     * Both collectors run in viewModelScope and stop when the view model is cleared.
     */
    private fun observeVideoState() {
        viewModelScope.launch {
            rewardedVideoManager.stateFlow.collect {
                videoState.value = it
            }
        }
        viewModelScope.launch {
            rewardedVideoManager.observeRewards("loose_dialog").collect {
                reviveGranted.emit(Unit)
            }
        }
    }

    /**
     * Works in two passes. The first resolves the campaign; if that campaign is a rewarded video,
     * the event is preprocessed again with presentation extras built from it.
     */
    private fun preprocessReviveZeroClickCampaign(reviveScreen: ReviveScreen) {
        val params = mapOf("source" to reviveScreen.key)
        gandalfManager.preprocessEvent(
            event = CampaignEvent.REVIVE_EMPTY_TAP,
            eventParams = params
        )
        gandalfManager.getPreprocessedEvent(CampaignEvent.REVIVE_EMPTY_TAP)
            .result
            ?.let {
                if (it.campaign.type == CampaignType.REWARDED_VIDEO) {
                    // Only the first product is used. Tagging the reward "loose_dialog" is what
                    // routes its grant to reviveGranted through observeRewards. The extras stay
                    // null if the campaign has no products or is not a RewardedVideoCampaign.
                    val extra = (it.campaign as? RewardedVideoCampaign)
                        ?.products
                        ?.firstOrNull()
                        ?.toRewardedProduct()
                        ?.let { RewardSpec("loose_dialog", it, false) }
                        ?.let {
                            mapOf(
                                "ARG_VIDEO_REWARD" to it,
                                "ARG_SHOW_LOADING_POPUP" to false
                            )
                        }
                    // Re-run with the video reward attached, or without extras if no reward was found
                    gandalfManager.preprocessEvent(
                        event = CampaignEvent.REVIVE_EMPTY_TAP,
                        eventParams = params,
                        presentParams = extra
                    )
                }
            }
    }

    /**
     * This is a getter, so each read builds a new combined flow. That flow emits whenever either
     * the booster amount or the campaign state changes.
     */
    val reviveState: Flow<ReviveState>
        get() = combine(
            gameToolsController.boostersManager.getAmountFlow(BoosterType.REVIVE),
            gandalfManager.observePreprocessedCampaignForEvent(CampaignEvent.REVIVE_EMPTY_TAP),
            { amount, s -> ReviveState(amount, s.enabled) }
        )

    /**
     * Reads the current preprocessed result, which may be null, so callers must check it.
     */
    val zeroReviveEventResult: EventResult?
        get() = gandalfManager.getPreprocessedEvent(CampaignEvent.REVIVE_EMPTY_TAP).result

    /**
     * Clears the preprocessed event, so a later dialog does not start with this one's campaign
     * state.
     */
    override fun onCleared() {
        super.onCleared()
        gandalfManager.resetPreprocessedEvent(CampaignEvent.REVIVE_EMPTY_TAP)
    }

    /**
     * Called when the revive timer runs out. The source param switches to the lose screen, so the
     * campaign is resolved again for that context.
     */
    fun onReviveTimePassed() {
        AnalyticsEvents.logEvent(eventsManager.analytics, "lose_screen") {}
        preprocessReviveZeroClickCampaign(ReviveScreen.LOOSE_SCREEN)
    }
}
