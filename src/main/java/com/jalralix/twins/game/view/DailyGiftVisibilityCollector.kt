/*
 * Shows the binding's ixreRio view for true; for false it sets GONE, so the view also gives up its
 * layout space.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class DailyGiftVisibilityCollector(
    private val fragment: GameFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.ixreRio.visibility = if (value) View.VISIBLE else View.GONE
    }
}
