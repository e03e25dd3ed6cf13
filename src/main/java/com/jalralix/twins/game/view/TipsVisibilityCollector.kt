/*
 * Turns each boolean emission into a highlight change through the fragment's tips helper: true
 * highlights the timer view and the freeze button, and false removes the highlights.
 */
package com.jalralix.twins.game.view

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.flow.FlowCollector

class TipsVisibilityCollector(
    private val fragment: GameFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val enable = value
        if (enable) {
            // Both targets are passed as ConstraintLayout, so the timer view and the freeze button
            // must both be of that type; the dim view and the timer hint view follow.
            fragment.tipsHelper.highlight(
                listOf<ConstraintLayout>(fragment.binding.timerView, fragment.binding.freezeBtn), null,
                fragment.binding.hintDimView, fragment.binding.timerHintView
            )
        } else {
            // Emitting false repeatedly just calls clearHighlights again on every emission.
            fragment.tipsHelper.clearHighlights()
        }
    }
}
