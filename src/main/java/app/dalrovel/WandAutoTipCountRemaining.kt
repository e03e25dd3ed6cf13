/*
 * Suspends until WandAutoTipCountFlow, built from the controller's data store and
 * failureStepTipMaxLevel, yields a value, and returns that first value.
 */
package app.dalrovel

import app.prefs.WandAutoTipCountFlow
import kotlinx.coroutines.flow.first

class WandAutoTipCountRemaining(
    private val tipsController: TipsController,
    private val failureStepTipMaxLevel: Int) {
    suspend operator fun invoke(): Int =
        with(tipsController) {
            WandAutoTipCountFlow(dataStore.dataStore.data, dataStore, failureStepTipMaxLevel).first()
        }
}
