/*
 * Mirrors a boolean flow onto the timer view's visibility, emission by emission.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class TimerVisibilityCollector(
    private val fragment: GameFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val isVisible = value
        // false gives INVISIBLE rather than GONE, so the timer keeps its place in the layout and
        // neighbouring views do not shift.
        fragment.binding.timerView.visibility =
            if (!isVisible) View.INVISIBLE else View.VISIBLE
    }
}
