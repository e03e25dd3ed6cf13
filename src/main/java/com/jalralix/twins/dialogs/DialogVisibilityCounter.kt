/*
 * Counts visible dialogs on the main thread and publishes through visibilityState whether at least
 * one is visible. The state turns true when the count goes from 0 to 1 and false when it falls
 * back to 0. chainCount moves only on calls whose finishTwinsFlow is true. Both counters are
 * clamped at zero, so an extra hide cannot drive them negative.
 */
package com.jalralix.twins.dialogs

import androidx.annotation.MainThread
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DialogVisibilityCounter @Inject constructor() {

    var visibleCount = 0
    var chainCount = 0

    val visibilityState: MutableStateFlow<Boolean> = MutableStateFlow(visibleCount > 0)

    @MainThread
    fun onDialogHidden(finishTwinsFlow: Boolean) {
        visibleCount--
        if (visibleCount < 0) {
            visibleCount = 0
        }

        if (finishTwinsFlow) {
            chainCount--
            if (chainCount < 0) {
                chainCount = 0
            }
        }

        // A repeated hide at zero sets false again, which StateFlow does not re-emit because the
        // value is equal.
        if (visibleCount == 0) visibilityState.value = false
        Timber.d("onDialogHidden: visible count = %d", visibleCount)
    }

    //count on MainThread
    @MainThread
    fun onDialogShown(finishTwinsFlow: Boolean) {
        visibleCount++
        val visible = visibleCount
        if (finishTwinsFlow) chainCount++

        if (visible == 1) visibilityState.value = true
        Timber.d("onDialogShown: visible count = %d", visibleCount)
    }
}
