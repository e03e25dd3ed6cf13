/*
 * Shows the timer view for true and sets it to INVISIBLE for false, so the timer keeps its layout
 * space while hidden.
 */
package com.jalralix.twins.game.view

import android.view.View
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.SetupTimerVisibilityCollector(fragment: GameFragment) {
    collect { isVisible ->
        fragment.binding.timerView.visibility = if (!isVisible) View.INVISIBLE else View.VISIBLE
    }
}
