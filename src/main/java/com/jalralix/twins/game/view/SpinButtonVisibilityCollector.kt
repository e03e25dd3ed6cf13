/*
 * Shows the bottom tools spin button for true; for false it sets GONE, so the button takes no
 * space in the layout.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class SpinButtonVisibilityCollector(
    private val fragment: GameFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.bottomToolsBinding.spinBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
