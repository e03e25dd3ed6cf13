/*
 * Supplies the shared in-app purchase view model with its product list, taken from the saved-state
 * arguments under the "products" key.
 */
package com.jalralix.twins.inapps.triple

import androidx.lifecycle.SavedStateHandle
import app.inapps.PurchaseHandler
import com.jalralix.twins.dialogs.chain.DialogBackgroundManager
import com.jalralix.twins.gandalf.GandalfManager
import com.jalralix.twins.inapps.model.InAppProduct
import com.jalralix.twins.inapps.simple.InAppViewModel
import javax.inject.Inject

class TripleInAppViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gandalfManager: GandalfManager,
    purchaseManager: PurchaseHandler,
    dialogBackgroundManager: DialogBackgroundManager
) : InAppViewModel(savedStateHandle, gandalfManager, purchaseManager, dialogBackgroundManager) {
    /**
     * The cast is unchecked, so element types are not verified here. A missing key fails at
     * construction, because null cannot become a non-null list.
     */
    @Suppress("UNCHECKED_CAST")
    override val products: List<InAppProduct> = savedStateHandle.get<Any>("products") as List<InAppProduct>
}
