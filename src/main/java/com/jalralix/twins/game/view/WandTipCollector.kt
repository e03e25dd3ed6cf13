/*
 * Forwards each TipAction to handleTipState, targeting the wand button in the bottom tools panel
 * and using the wand bubble as the message view.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.FlowCollector

class WandTipCollector(
    private val fragment: GameFragment,
) : FlowCollector<TipAction> {
    override suspend fun emit(value: TipAction) {
        handleTipState(fragment = fragment, tipAction = value, button = fragment.binding.bottomToolsPanel.wandBtn, null,
            message = fragment.binding.wandBubble)
    }
}
