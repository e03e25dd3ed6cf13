/*
 * Suspends collecting tip actions until the flow completes or the coroutine is cancelled, showing
 * each one in the failure-step tip with no button.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.Flow

suspend fun Flow<TipAction>.SetupFailureStepTipCollector(fragment: GameFragment) {
    collect { tipAction ->
        handleTipState(fragment = fragment, tipAction = tipAction, button = null, null,
            message = fragment.binding.failureStepTip)
    }
}
