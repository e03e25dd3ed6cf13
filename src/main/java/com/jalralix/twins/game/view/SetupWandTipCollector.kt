/*
 * Suspends collecting tip actions and hands each one to handleTipState with the bottom panel's
 * wand button and the wand bubble as the message.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.Flow

suspend fun Flow<TipAction>.SetupWandTipCollector(fragment: GameFragment) {
    collect { tipAction ->
        handleTipState(fragment = fragment, tipAction = tipAction, button = fragment.binding.bottomToolsPanel.wandBtn, null,
            message = fragment.binding.wandBubble)
    }
}
