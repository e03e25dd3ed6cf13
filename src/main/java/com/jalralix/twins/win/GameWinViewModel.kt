/*
 * Backs the level win dialog by loading the level and its stats for the id passed in the dialog
 * arguments, relaying promo banner events from the campaign manager, and turning a collected level
 * chest into a granted bonus. Chest state in LevelChestManager is shared across methods: while
 * collectedChest is set, the promo banner and the next-level action are suppressed until the chest
 * animation finishes or the dialog exits.
 */
package com.jalralix.twins.win

import analytics.GameScreen
import analytics.EventsManager
import analytics.OfferSource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import billing.config.ProductRepository
import app.chest.bonus.LevelChestBonus
import app.campaign.CampaignEvent
import chest.BoosterDice
import app.chest.LevelChestStatus
import com.jalralix.twins.chest.LevelChestManager
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.dialogs.manager.DialogManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.gandalf.PromoFlowEvent
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.SingleLiveEvent
import dialogs.showDialog
import app.inapps.ProductBonusController
import app.inapps.PurchaseHandler
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.stats.LevelRepository
import app.stats.LevelStatsRepository

class GameWinViewModel @Inject constructor(
    savedState: SavedStateHandle,
    levelStatsRepository: LevelStatsRepository,
    levelRepository: LevelRepository,

    private val dialogManager: DialogManager,
    internal val gandalfManager: GandalfManager,
    private val purchaseManager: PurchaseHandler,
    internal val billingManager: ProductRepository,
    private val eventsManager: EventsManager,
    private val boosterDice: BoosterDice,
    private val bonusController: ProductBonusController,
    private val levelChestManager: LevelChestManager,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Read lazily from the fragment arguments, but levelIndex below forces it during construction,
     * so a missing id makes creation fail with IllegalArgumentException.
     */
    internal val levelId: String by lazy {
        savedState.get<String>("arg_level_id")
            ?: throw IllegalArgumentException("Level id should be passed to dialog arguments")
    }

    /**
     * Loaded once by blocking the constructing thread on the DAO query. An unknown level yields
     * -1, so the 1-based numbers built as levelIndex + 1 become 0.
     */
    val levelIndex: Int = runBlocking {
        levelRepository.levelDao.getLevelById(levelId)?.levelIndex ?: -1
    }
    val level = levelRepository.observeLevel(levelId)
    val levelStats = levelStatsRepository.levelStatsFlow(levelId)
    /**
     * Holds the latest banner event, and its current value is read again by the purchase filter
     * and by the click handler.
     */
    val promoBannerData = SingleLiveEvent<PromoFlowEvent>()
    val nextLevelEvent = SingleLiveEvent<Unit?>()
    val chestOpenedEvent = SingleLiveEvent<Unit?>()

    /**
     * Both collectors run in viewModelScope and stop when the view model is cleared, while the win
     * screen show is tracked once per view model.
     */
    init {
        observeInnaps()
        observePromoBannerEvents()
        eventsManager.trackWinScreenShow()
    }

    fun getChestStatus(): LevelChestStatus {
        return levelChestManager.getChestState()
    }

    fun isPromoBannerSupported(): Boolean {
        // if chest awaiting to be opened, promo banner is not shown
        return getChestStatus().collectedChest == null
    }

    private fun observeInnaps() {
        viewModelScope.launch {
            purchaseManager.events
                // skip other events
                .filter {
                    // Evaluated per purchase event, so it compares against whichever banner is
                    // current at that moment. A banner of another event type gives a null product
                    // id to compare against.
                    val promoEvent = promoBannerData.value as? PromoFlowEvent.InAppPromoEvent
                    it.productId == promoEvent?.product?.id
                }
                .collect {
                    // Once the purchased product is queried, the offer campaign is presented with
                    // the win screen as source and the 1-based level number.
                    billingManager.queryProduct(it.productId) {
                        gandalfManager.presentCampaign(
                            CampaignEvent.OFFER,
                            mapOf(
                                "source" to GameScreen.WIN_SCREEN.key,
                                "level_number" to (levelIndex + 1)
                            )
                        )
                    }
                }
        }
    }

    private fun observePromoBannerEvents() {
        viewModelScope.launch {
            gandalfManager.observePromoBannerEvents().collect { event ->
                promoBannerData.postValue(event)
            }
        }
    }

    fun onChestAnimationFinished() {
        val chest = getChestStatus().collectedChest ?: return
        val config = chest.config
        val availableBoosters = config.boosters.filter { it.amount > 0 && it.weight >= 0 }
        // A non-positive diceRoll such as 0 is replaced by 1, so at least one roll is made.
        val diceRoll = config.diceRoll.takeIf { it > 0 } ?: 1
        val diceResult = if (availableBoosters.isNotEmpty()) {
            boosterDice.rollDiceForChest(availableBoosters, diceRoll)
        } else {
            // Without any eligible booster, the chest still grants a single hint.
            ProductBonus(hintAmount = 1)
        }
        bonusController.grantBonus(diceResult, true, OfferSource.CHEST)
        // Marked collected right after granting, so a repeated animation callback finds no chest
        // to open; leaving the dialog later also drops the step increment.
        levelChestManager.setChestState(
            levelChestManager.getChestState().copy(
                collectedChest = null
            )
        )
        // Fired before the bonus dialog is shown, and that dialog receives the chest level and
        // levelIndex + 1.
        chestOpenedEvent.call()
        dialogManager.showDialog(
            LevelChestBonus(chest.level, levelIndex + 1, diceResult)
        )
    }

    override fun onExitComplete() {
        super.onExitComplete()
        // Clears both the step flag and any chest not yet opened, so leaving before the animation
        // finishes discards that chest.
        levelChestManager.setChestState(
            levelChestManager.getChestState().copy(
                isStepIncremented = false,
                collectedChest = null
            )
        )
    }

    fun onNextClick() {
        // if chest awaiting to be opened, skip event
        if (getChestStatus().collectedChest == null) {
            eventsManager.trackWinScreenNextClick()
            nextLevelEvent.call()
        }
    }

    fun onPromoBannerClicked() {
        // Clicks before any banner event has been posted are ignored.
        val promoEvent = promoBannerData.value ?: return

        eventsManager.trackOfferTap(promoEvent.campaignName, GameScreen.WIN_SCREEN)
        gandalfManager.handlePromoBannerClicked(promoEvent)
    }
}
