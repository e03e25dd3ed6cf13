/*
 * Mirrors boolean values onto the freeze button; GONE means a hidden button takes no layout space.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class FreezeButtonVisibilityCollector(private val fragment: GameFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.freezeBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
