/*
 * Base view model for in-app purchase dialogs, with subclasses supplying the product list. It
 * reads the campaign type from saved state and passes product clicks to GandalfManager. For the
 * life of viewModelScope it collects purchase events, storing each event's bonus and firing
 * closeDialog. prepareExitAction later reads that stored bonus to pick what runs on exit: a
 * success callback for the listed booster types or, after a close click, presenting the promo
 * creative that GandalfManager returns.
 */
package com.jalralix.twins.inapps.simple

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.CallbackExitAction
import com.jalralix.twins.dialogs.DialogActionFactory
import com.jalralix.twins.dialogs.ExecutableAction
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.model.ProductBonus
import com.jalralix.twins.utils.SingleLiveEvent
import com.talvotix.sdk.model.CampaignType
import app.boosters.BoosterType
import app.inapps.PurchaseHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

abstract class InAppViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val gandalfManager: GandalfManager,
    private val purchaseManager: PurchaseHandler,
    dialogBackgroundManager: DialogBackgroundManager
) : BaseDialogViewModel(
    dialogBackgroundManager
) {

    abstract val products: List<InAppProduct>

    /**
     * Read once, on first access. The `!!` throws if the dialog was created without
     * ARG_CAMPAIGN_TYPE in its arguments.
     */
    val campaignType: CampaignType by lazy {
        savedStateHandle.get<CampaignType>(SimpleInAppDialogFragment.ARG_CAMPAIGN_TYPE)!!
    }

    /**
     * Only the purchase event collector sets this; while it is null, prepareExitAction skips
     * straight to the close-click check.
     */
    private var purchasedBonus: ProductBonus? = null
    val showSuccess = SingleLiveEvent<ProductBonus>()

    override val isChainSupported: Boolean = true

    /**
     * Null when products is empty, otherwise the first product's bonus.
     */
    override val chainBonus: ProductBonus?
        get() = products.firstOrNull()?.bonus

    init {
        viewModelScope.launch {
            // Each event overwrites purchasedBonus, so if two purchases arrive before exit, only
            // the last bonus drives the exit action.
            purchaseManager.events.collect {
                purchasedBonus = it.bonus
                closeDialog.call()
            }
        }
    }

    fun onProductClicked(product: InAppProduct) {
        gandalfManager.handleInAppProductClicked(campaignType, product)
    }

    override fun prepareExitAction(): ExecutableAction? {
        purchasedBonus?.let {
            // A bonus with any other reward icon falls through to the close-click branch, as
            // though nothing had been bought.
            when (it.rewardIcon) {
                BoosterType.HINTS,
                BoosterType.SHUFFLES,
                BoosterType.WANDS,
                BoosterType.FREEZES,
                BoosterType.REVIVES,
                BoosterType.THEMES,
                BoosterType.NO_ADS -> {
                    return CallbackExitAction {
                        showSuccess.value = purchasedBonus!!
                    }
                }
                else -> Unit
            }
        }

        if (isCloseClicked) {
            val promoCreative = gandalfManager.handlePromoCreativeClosed()

            promoCreative?.let {
                // A chain-supported creative is wrapped as a callback exit action; any other
                // creative goes through DialogActionFactory.create, and both present the same
                // creative.
                return if (it.isChainSupported) {
                    CallbackExitAction {
                        gandalfManager.presentCampaign(promoCreative)
                    }
                } else {
                    DialogActionFactory.create {
                        gandalfManager.presentCampaign(promoCreative)
                    }
                }

            }
        }
        // Reached when no listed bonus was bought and either close was not clicked or
        // GandalfManager returned no creative.
        return null
    }
}
