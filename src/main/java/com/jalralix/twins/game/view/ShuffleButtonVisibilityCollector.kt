/*
 * Mirrors boolean values onto the bottom tools shuffle button; GONE means a hidden button takes no
 * layout space.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ShuffleButtonVisibilityCollector(
    private val fragment: GameFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.bottomToolsBinding.shuffleBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
