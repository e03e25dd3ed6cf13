/*
 * Adapts the generated view binding's static bind call into a function object that turns an
 * inflated View into the bottom tools panel binding.
 */
package com.jalralix.twins.game.view

import android.view.View
import com.jalralix.twins.databinding.ViewGameBottomToolsPanelBinding

object BottomToolsPanelBindFunction : (View) -> ViewGameBottomToolsPanelBinding {
    override fun invoke(p1: View): ViewGameBottomToolsPanelBinding = ViewGameBottomToolsPanelBinding.bind(p1)
}
