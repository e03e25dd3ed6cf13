/*
 * Backs the dialog for one level's win screen: it exposes that level's info and stats as flows
 * keyed by the level id from saved arguments, and drives a campaign promo banner. On creation it
 * presents the victory offer campaign. It then collects banner events into promoBannerData, and
 * purchases whose product matches the current banner. For each such purchase it launches billing,
 * and the billing callback presents the victory offer again.
 */
package com.jalralix.twins.game.win

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.obnenor.gandalf.model.CampaignType
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.utils.SingleLiveEvent
import app.twins.core.billing.BillingManager
import app.twins.core.level.model.LevelInfo
import app.twins.core.level.model.LevelStats
import app.twins.core.level.data.LevelRepository
import app.twins.core.stats.data.LevelStatsRepository
import app.twins.core.campaign.Campaign
import app.twins.core.purchase.PurchaseManager
import k.b.p3.g_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import javax.inject.Inject

class GameWinViewModel @Inject constructor(
    savedState: SavedStateHandle,
    levelStatsRepository: LevelStatsRepository,
    levelRepository: LevelRepository,
    private val gandalfManager: GandalfManager,
    @Suppress("MemberVisibilityCanBePrivate") private val purchaseManager: PurchaseManager,
    @Suppress("MemberVisibilityCanBePrivate") val billingManager: BillingManager,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    /**
     * Lazy, but the flow properties below read it during construction, so a missing "arg_level_id"
     * throws IllegalArgumentException while the view model is created.
     */
    private val levelId: String by lazy {
        savedState.get<String>("arg_level_id")
                ?: throw IllegalArgumentException("Level id should be passed to dialog arguments")
    }

    /**
     * Declared above init because property initializers and init blocks run in source order, so it
     * exists before the collectors started there use it.
     */
    val promoBannerData = SingleLiveEvent<InAppProduct>()

    val levelStats: Flow<LevelStats> = g_2.l(levelStatsRepository.observeStats(levelId))
    val level: Flow<LevelInfo> = levelRepository.observeLevel(levelId)

    /**
     * Both collectors run in viewModelScope and stop when it is cancelled.
     */
    init {
        onVictoryOfferEvent()
        observePromoBannerEvents()

        observeInnaps()
    }

    // Reacts only to purchases of the product currently shown in the promo banner
    private fun observeInnaps() {
        viewModelScope.launch {
            purchaseManager.observePurchases().filter {
                // The banner id is read at each emission, so purchases are matched against
                // whichever banner is current at that moment.
                it.productId == promoBannerData.value?.id
            }.collect {
                billingManager.launchPurchase(it.productId) {
                    onVictoryOfferEvent()
                }
            }
        }
    }

    private fun observePromoBannerEvents() {
        viewModelScope.launch {
            gandalfManager.observePromoBannerEvents().collect {
                // Each event replaces the current promo product, which the purchase filter and the
                // click handler both read.
                promoBannerData.postValue(it)
            }
        }
    }

    internal fun onVictoryOfferEvent() {
        gandalfManager.presentCampaign(Campaign.VICTORY_OFFER)
    }

    fun onPromoBannerClicked() {
        // Before any banner event has arrived, a click does nothing.
        val product = promoBannerData.value ?: return
        gandalfManager.handleInAppProductClicked(CampaignType.INAPP, product, false)
    }
}
