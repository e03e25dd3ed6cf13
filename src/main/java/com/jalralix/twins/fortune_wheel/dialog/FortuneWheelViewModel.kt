/*
 * Runs the fortune wheel dialog. A click picks a weighted random winner, emits it on rotateTo and
 * locks the wheel. When told an item was selected, it deducts one spin, unlocks the wheel and
 * grants any booster won. With no spins left, it launches a zero-spin tracking job instead. An
 * empty-spin campaign is preprocessed in init and reset in onCleared, and spinState combines that
 * campaign flag with the spin count.
 */
package com.jalralix.twins.fortune_wheel.dialog

import analytics.EventsManager
import analytics.OfferSource
import analytics.zeroSpinClickJob
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.inapps.ProductBonusController
import app.booster2.BoosterType
import app.booster2.BoostersManager
import app.booster2.getSpinAmount
import app.campaign.CampaignEvent
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.fortune_wheel.BoosterWheelItem
import com.jalralix.twins.fortune_wheel.WheelItem
import com.jalralix.twins.fullscreen_bonus.view.FullscreenBonusDialogFactory
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.newSharedFlow
import game.event.BoosterCompleteEvent
import tools.GameToolsController
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger2

class FortuneWheelViewModel @Inject constructor(
    private val bonusController: ProductBonusController,
    private val gameToolsController: GameToolsController,
    private val gandalfManager: GandalfManager,
    private val boostersManager: BoostersManager,
    private val dialogManager: DialogManager,
    private val eventsManager: EventsManager,
    savedStateHandle: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Holds the last spin amount seen by spinState, and only while that flow is being collected.
     */
    private var spinsAmount = 0

    override val isChainSupported: Boolean = true

    override val chainType: app.booster.BoosterType = app.booster.BoosterType.FortuneWheel

    /**
     * If the argument is missing, the list is empty, so getWinner returns null and a spin click
     * does nothing.
     */
    private val wheelItems: List<WheelItem> = savedStateHandle.get<List<WheelItem>>("arg_wheel_items") ?: emptyList()

    /**
     * Set true once a winner is emitted and false after onWheelItemSelected settles, so clicks in
     * between are ignored.
     */
    val isWheelRotating: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val rotateTo: MutableSharedFlow<WheelItem> = newSharedFlow<WheelItem>()

    /**
     * A new flow is built on each access, so every collector gets its own combine and its own
     * updates of spinsAmount.
     */
    val spinState: Flow<SpinState>
        get() = gameToolsController.boostersManager.getAmountFlow(BoosterType.SPIN)
            .onEach { spinsAmount = it.amount }
            .combine(gandalfManager.observePreprocessedCampaignForEvent(CampaignEvent.BOOSTER_EMPTY_SPIN_TAP)) { amount, flag ->
                SpinState(amount, flag.enabled)
            }

    init {
        gandalfManager.preprocessEvent(
            CampaignEvent.BOOSTER_EMPTY_SPIN_TAP,
            presentParams = mapOf("ARG_SHOW_LOADING_POPUP" to true),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the preprocessing done in init for the same campaign event.
        gandalfManager.resetPreprocessedEvent(CampaignEvent.BOOSTER_EMPTY_SPIN_TAP)
    }

    // Picks an item at random, weighted by each item's weight
    private fun getWinner(wheelItems: List<WheelItem>): WheelItem? {
        // Example: weights 2, 3, 5 give fullWeight 10; a draw of 4 leaves 2 after the first item
        // and -1 after the second, so the second item wins.
        val fullWeight = wheelItems.fold(0, { acc, item -> acc + item.weight })
        // All-zero weights fall back to a uniform pick, and an empty list gives null.
        if (fullWeight == 0) {
            return wheelItems.randomOrNull()
        }

        // random is in [0, fullWeight) and is reduced by each weight until it drops below
        // zero.
        var random = Random.nextInt(fullWeight)
        wheelItems.forEach {
            random -= it.weight
            if (random < 0) {
                return it
            }
        }

        // Fallback for when the loop ends without any item taking random below zero.
        return wheelItems.lastOrNull()
    }

    fun onSpinClicked() {
        if (isWheelRotating.value) {
            return
        }

        // Only the spin count is checked here; the spin itself is deducted later, in
        // onWheelItemSelected.
        if (gameToolsController.boostersManager.getSpinAmount() > 0) {
            eventsManager.trackBoosterUsed(BoosterType.SPIN)

            // With no winner, nothing is emitted and the wheel stays unlocked.
            val winner = getWinner(wheelItems) ?: return

            rotateTo.tryEmit(winner)

            isWheelRotating.value = true
        } else {
            Logger2.forest.debug("Track zero spin click")
            // Runs on eventsManager's appScope with the IO dispatcher, not on viewModelScope.
            eventsManager.appScope.launch(Dispatchers.IO) {
                eventsManager.zeroSpinClickJob()
            }
        }
    }

    /**
     * Finishes a spin after a 500 ms pause. It records usage, deducts a spin, posts a completion
     * event, unlocks the wheel, then grants a prize if the item is a booster.
     */
    fun onWheelItemSelected(wheelItem: WheelItem) {
        viewModelScope.launch {
            delay(timeMillis = 500)
            boostersManager.onBoosterUsed(1, BoosterType.SPIN)

            // use 1 spin manually
            boostersManager.addBooster(BoosterType.SPIN, -1, false)
            eventsManager.onGameEvent(BoosterCompleteEvent(BoosterType.SPIN, false))
            isWheelRotating.value = false

            // Items that are not BoosterWheelItem only end the spin and grant nothing.
            if (wheelItem is BoosterWheelItem) {
                handleBoosterWin(wheelItem)
            }
        }
    }

    private fun handleBoosterWin(wheelItem: BoosterWheelItem) {
        val amount = wheelItem.amount
        // This when is an expression with no else, so any new BoosterType needs its own branch
        // here.
        val grantedBonus = when (wheelItem.type) {
            BoosterType.SPIN -> ProductBonus(spinAmount = amount)
            BoosterType.HINT -> ProductBonus(hintAmount = amount)
            BoosterType.FREEZE -> ProductBonus(freezeAmount = amount)
            BoosterType.REVIVE -> ProductBonus(reviveAmount = amount)
            BoosterType.WAND -> ProductBonus(wandAmount = amount)
            BoosterType.SHUFFLE -> ProductBonus(shuffleAmount = amount)
            BoosterType.THEME -> ProductBonus(themeAmount = amount)
        }

        // The bonus is granted before the fullscreen dialog is requested, so the amount is
        // credited even if the dialog never shows.
        bonusController.grantBonus(grantedBonus, true, OfferSource.FORTUNE_WHEEL)

        dialogManager.show(FullscreenBonusDialogFactory(grantedBonus)) {
            showInFragment = true
            singleInstance = true
            waitResumedActivity = true
        }
    }
}
