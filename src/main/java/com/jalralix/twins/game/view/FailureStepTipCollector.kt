/*
 * Receives each TipAction from a flow and hands it to handleTipState, using the fragment's
 * failure-step tip view as the message and passing no button.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.FlowCollector

class FailureStepTipCollector(
    private val fragment: GameFragment,
) : FlowCollector<TipAction> {
    override suspend fun emit(value: TipAction) {
        handleTipState(fragment = fragment, tipAction = value, button = null, null,
            message = fragment.binding.failureStepTip)
    }
}
