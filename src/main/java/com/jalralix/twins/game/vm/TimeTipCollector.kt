/*
 * On each time alert, chooses between a wand and a freeze auto tip from the preferred type and how
 * many of each remain, then cancels the view model's time tip job.
 */
package com.jalralix.twins.game.vm

import app.booster2.BoosterType
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import remoteconfig.RemoteConfigOption
import app.dalrovel.FreezeTipCountJob
import app.dalrovel.NextTipTypeJob
import app.dalrovel.WandAutoTipCountRemaining

internal class TimeTipCollector(private val vm: GameViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(isTimerAlertVisible: Boolean) {
        val tipsController = vm.tipsController

        // show one (freeze or wand) tip
        val thresholdsCount = tipsController.remoteConfig.getInt(RemoteConfigOption.TimeLimitAlertCount)
        // The limit is double the configured threshold count; for example, 3 thresholds give 6
        // tips.
        val tipsCount = thresholdsCount * 2

        // runBlocking blocks the collecting thread until each lookup finishes instead of
        // suspending.
        val nextTip = runBlocking(EmptyCoroutineContext) { NextTipTypeJob(tipsController).nextTipType() }
        val wandTipCount = runBlocking(EmptyCoroutineContext) { WandAutoTipCountRemaining(tipsController, tipsCount)() }
        val freezeTipTotal = runBlocking(EmptyCoroutineContext) { FreezeTipCountJob(tipsController, tipsCount).freezeAutoTipCountRemaining() }

        when {
            nextTip == BoosterType.WAND && wandTipCount > 0 ->
                tipsController.showWandAutoTip(wandTipCount)
            nextTip == BoosterType.FREEZE && freezeTipTotal > 0 ->
                tipsController.showFreezeAutoTip(freezeTipTotal)

            freezeTipTotal > 0 ->
                tipsController.showFreezeAutoTip(freezeTipTotal)
            wandTipCount > 0 ->
                tipsController.showWandAutoTip(wandTipCount)
        }

        // The emitted flag is not read, and timeTip is cancelled whichever branch ran.
        vm.timeTip?.cancel()
    }
}
