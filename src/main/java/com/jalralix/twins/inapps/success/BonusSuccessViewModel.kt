/*
 * Supplies the success dialog's bonus from the fragment arguments that Hilt places in
 * SavedStateHandle. When the view is created, it hands that bonus to the booster state and then
 * marks the state active.
 */
package com.jalralix.twins.inapps.success

import androidx.lifecycle.SavedStateHandle
import app.inapps.ProductBonusController
import app.booster.animation.getBoosterState
import app.booster.animation.installBoosterState
import com.jalralix.twins.dialogs.BaseDialogViewModel
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.inapps.model.ProductBonus
import javax.inject.Inject

class BonusSuccessViewModel @Inject constructor(
    private val arguments: SavedStateHandle,
    dialogBackgroundManager: DialogBackgroundManager,
    bonusController: ProductBonusController
) : BaseDialogViewModel(dialogBackgroundManager) {

    override val isChainSupported: Boolean = true

    val productBonus: ProductBonus by lazy {
        // Lazy, so the handle is read on first use; the !! throws if the argument is missing.
        arguments.get<ProductBonus>(BonusSuccessDialogFragment.ARG_PRODUCT_BONUS)!!
    }

    init {
        installBoosterState(bonusController)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        getBoosterState()?.let { state ->
            state.bonus = productBonus
        }
        getBoosterState()?.active = true
    }
}
