/*
 * Copies two remote config options into TipsController fields: the failure-step tip max level and
 * the time-limit hint duration converted to milliseconds. Each option is observed in its own child
 * coroutine.
 */
package app.dalrovel

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigOption

class TipsControllerInit(
    private val helper: TipsController
) {
    suspend fun initTips() {
        // coroutineScope suspends initTips until both child collectors finish, and a failure in
        // one collector cancels the other.
        coroutineScope {
            launch {
                helper.remoteConfig
                    .observeOption { getInt(RemoteConfigOption.FailureStepTipMaxLevel) }
                    .map { it as Int }
                    .collect(TipLevelCollector(helper))
            }
            launch {
                helper.remoteConfig
                    .observeOption { (getFloat(RemoteConfigOption.TimeLimitHintDurationSec) * 1000L).toLong() }
                    .map { it as Long }
                    .collect(TipTimeCollector(helper))
            }
        }
    }

    private class TipLevelCollector(
        private val helper: TipsController
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            helper.failureStepTipMaxLevel = value
        }
    }

    private class TipTimeCollector(
        private val helper: TipsController
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            helper.timeLimitMs = value
        }
    }
}
