/*
 * Toggles tip highlighting from a boolean flow: true asks the fragment's tips helper to highlight
 * the timer and the freeze button, and false clears the highlights.
 */
package com.jalralix.twins.game.view

import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.SetupTipsVisibilityCollector(fragment: GameFragment) {
    collect { enable ->
        if (enable) {
            // The dim view and the timer hint view are passed along with both targets; the
            // argument between the targets and the views is null.
            fragment.tipsHelper.highlight(
                listOf<ConstraintLayout>(fragment.binding.timerView, fragment.binding.freezeBtn), null,
                fragment.binding.hintDimView, fragment.binding.timerHintView
            )
        } else {
            fragment.tipsHelper.clearHighlights()
        }
    }
}
