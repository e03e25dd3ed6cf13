/*
 * Drives the in-game pause dialog: on view creation it presents the PAUSE_OFFER campaign and
 * starts two coroutines in viewModelScope. One copies each promo banner product from
 * gandalfManager into promoBannerData. The other passes purchases of that banner product to
 * billingManager.handlePurchase, whose callback presents the pause offer again. A banner click
 * forwards the product held at that moment to gandalfManager.
 */
package com.jalralix.twins.game.pause

import androidx.lifecycle.viewModelScope
import app.common.core.billing.BillingManager
import app.common.core.campaigns.CampaignSlot
import app.common.core.purchases.PurchaseManager
import com.obnenor.gandalf.model.CampaignType
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.utils.SingleLiveEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import javax.inject.Inject

class GamePauseViewModel @Inject constructor(
    private val gandalfManager: GandalfManager,
    private val purchaseManager: PurchaseManager,
    private val billingManager: BillingManager,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(dialogBackgroundManager) {

    val promoBannerData: SingleLiveEvent<InAppProduct> = SingleLiveEvent()

    override fun onViewCreated() {
        super.onViewCreated()

        observeInnaps()
        observePromoBannerEvents()

        onPauseOfferEvent()
    }

    private fun observeInnaps() {
        viewModelScope.launch {
            purchaseManager.purchaseEvents()
                .filter {
                    // Only purchases whose productId equals the held banner product's id pass;
                    // while no banner product is held, the comparison is against null.
                    it.productId == promoBannerData.value?.id
                }
                .collect {
                    billingManager.handlePurchase(it.productId) {
                        onPauseOfferEvent()
                    }
                }
        }
    }

    private fun observePromoBannerEvents() {
        viewModelScope.launch {
            gandalfManager.observePromoBannerEvents()
                .collect {
                    promoBannerData.postValue(it)
                }
        }
    }

    private fun onPauseOfferEvent() {
        gandalfManager.presentCampaign(CampaignSlot.PAUSE_OFFER)
    }

    fun onPromoBannerClicked() {
        // Does nothing until a banner product has arrived.
        promoBannerData.value
            ?.let {
                gandalfManager.handleInAppProductClicked(CampaignType.INAPP, it, false)
            }
    }
}
