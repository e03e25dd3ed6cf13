/*
 * Mirrors boolean values onto the bottom tools hint button; GONE means a hidden button takes no
 * space.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class HintButtonVisibilityCollector(private val fragment: GameFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.bottomToolsBinding.hintBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
