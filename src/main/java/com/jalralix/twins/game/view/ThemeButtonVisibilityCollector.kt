/*
 * Mirrors boolean values onto the main binding's theme button; GONE means a hidden button takes no
 * space.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ThemeButtonVisibilityCollector(private val fragment: GameFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.binding.themeBtn.visibility = if (value) View.VISIBLE else View.GONE
    }
}
