/*
 * Emits the given tip type on the controller's failed-connection flow, then clears it with NoTip
 * three seconds later.
 */
package app.dalrovel

import kotlinx.coroutines.delay

class FailConnectionTip(private val tipsController: TipsController, private val tipType: Int) {
    suspend operator fun invoke() {
        with(tipsController) {
            failConnectionTipFlow.emit(ShowTip(tipType))
        }
        delay(3000)
        with(tipsController) {
            failConnectionTipFlow.emit(NoTip)
        }
    }
}
