/*
 * Concrete view model for the single-product dialog. Its products list always holds exactly one
 * item, read from the ARG_PRODUCT argument. The `!!` throws during construction if that argument
 * is missing, and the parent class handles purchases and exit actions.
 */
package com.jalralix.twins.inapps.simple

import androidx.lifecycle.SavedStateHandle
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.InAppProduct
import app.inapps.PurchaseHandler
import javax.inject.Inject

class SimpleInAppViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gandalfManager: GandalfManager,
    purchaseManager: PurchaseHandler,
    dialogBackgroundManager: DialogBackgroundManager
) : InAppViewModel(
    savedStateHandle,
    gandalfManager,
    purchaseManager,
    dialogBackgroundManager
) {

    override val products: List<InAppProduct> = listOf(
        savedStateHandle.get<InAppProduct>(SimpleInAppDialogFragment.ARG_PRODUCT)!!
    )
}
