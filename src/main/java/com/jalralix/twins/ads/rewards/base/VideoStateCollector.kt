/*
 * Copies each emitted RewardedState into the model's videoState, replacing the previous value.
 */
package com.jalralix.twins.ads.rewards.base

import app.rewards.RewardedState
import kotlinx.coroutines.flow.FlowCollector

class VideoStateCollector(private val model: BaseToolRewardViewModel) :
    FlowCollector<RewardedState> {

    override suspend fun emit(value: RewardedState) {
        model.videoState.value = value
    }
}
