/*
 * Suspends collecting tip actions and routes each one to handleTipState with the freeze button,
 * the freeze bubble as the message, and the bubble's arrow.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.Flow

suspend fun Flow<TipAction>.SetupFreezeTipCollector(fragment: GameFragment) {
    collect { tipAction ->
        handleTipState(fragment = fragment, tipAction = tipAction, button = fragment.binding.freezeBtn, null,
            message = fragment.binding.freezeBubble, fragment.binding.freezeBubbleArrow)
    }
}
