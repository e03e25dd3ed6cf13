/*
 * Sends every emission of the reward flow, including a null spec, to onRewardGranted and ignores
 * the value.
 */
package com.jalralix.twins.ads.rewards.base

import app.rewards.RewardSpec
import kotlinx.coroutines.flow.FlowCollector

class RewardGrantedCollector(private val model: BaseToolRewardViewModel) :
    FlowCollector<RewardSpec?> {

    override suspend fun emit(value: RewardSpec?) {
        model.onRewardGranted()
    }
}
