/*
 * Passes each TipAction to handleTipState with the freeze button as the button, the freeze bubble
 * as the message, and the bubble arrow as the argument that follows the message.
 */
package com.jalralix.twins.game.view

import app.dalrovel.TipAction
import kotlinx.coroutines.flow.FlowCollector

class FreezeTipCollector(
    private val fragment: GameFragment,
) : FlowCollector<TipAction> {
    override suspend fun emit(value: TipAction) {
        handleTipState(fragment = fragment, tipAction = value, button = fragment.binding.freezeBtn, null,
            message = fragment.binding.freezeBubble, fragment.binding.freezeBubbleArrow)
    }
}
