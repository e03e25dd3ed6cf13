/*
 * Plays the hand image's animation once for each tile position the flow emits, without using the
 * position itself.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import app.geometry.TilePosition
import kotlinx.coroutines.flow.FlowCollector

internal class ClickTileEmitter(
    private val fragment: ReverseTutorDialogFragment
) : FlowCollector<TilePosition> {

    override suspend fun emit(value: TilePosition) {
        fragment.extraBinding.imvHand.playAnimation()
    }
}
