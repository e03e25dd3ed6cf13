/*
 * Maps each TimerInfo update to whether the level time threshold has been reached, ignoring the
 * update's own content.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.flow.FlowCollector
import remoteconfig.RemoteConfigOption
import bomb.TimerInfo

class TimeTipThresholdMapper(
    private val nextFlow: FlowCollector<Boolean>,
    private val viewModel: GameViewModel
) : FlowCollector<TimerInfo> {

    override suspend fun emit(value: TimerInfo) {
        // The threshold is 100 minus the remote config value; for example, a config value of 20
        // checks a threshold of 80.
        val alertVisible = viewModel.levelTimeManager.isThresholdReached(
            100 - viewModel.remoteConfig.getInt(RemoteConfigOption.LevelTimeLimitAlert)
        )
        nextFlow.emit(alertVisible)
    }
}
