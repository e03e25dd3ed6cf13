/*
 * Passes each emitted TimerInfo unchanged to the timer view in the fragment's extra content
 * layout.
 */
package com.jalralix.twins.tutorial.dialog.freeze

import bomb.TimerInfo
import kotlinx.coroutines.flow.FlowCollector

internal class TimerInfoCollector constructor(
    private val fragment: FreezeTutorDialogFragment
) : FlowCollector<TimerInfo> {

    override suspend fun emit(value: TimerInfo) {
        fragment.extraBinding.timerView.handleTimerInfo(value)
    }
}
