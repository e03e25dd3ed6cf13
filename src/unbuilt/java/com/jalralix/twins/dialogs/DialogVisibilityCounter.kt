package com.jalralix.twins.dialogs

import androidx.annotation.MainThread
import logging.Logger
import state.BooleanStateFactory
import state.MutableBooleanState
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogVisibilityCounter @Inject constructor() {

    var visibleCount = 0
    var chainCount = 0

    /**
     * Starts false, because visibleCount is still 0 when this property is initialised.
     */
    val visibilityState: MutableBooleanState = BooleanStateFactory.createBooleanState(visibleCount > 0)

    @MainThread
    fun onDialogHidden(countToCacheQueue: Boolean) {
        // Clamped at zero so an unmatched hide call never leaves a negative count.
        visibleCount--
        if (visibleCount < 0) {
            visibleCount = 0
        }

        if (countToCacheQueue) {
            chainCount--
            if (chainCount < 0) {
                chainCount = 0
            }
        }

        // The state turns false only when the last visible dialog is hidden.
        if (visibleCount == 0) visibilityState.value = false
        Logger.d("onDialogHidden: visible count = %d", visibleCount)
    }

    //count on MainThread
    @MainThread
    fun onDialogShown(countToCacheQueue: Boolean) {
        visibleCount++
        val visible = visibleCount
        // chainCount changes only for dialogs counted to the cache queue.
        if (countToCacheQueue) chainCount++

        if (visible == 1) visibilityState.value = true
        Logger.d("onDialogShown: visible count = %d", visibleCount)
    }
}
