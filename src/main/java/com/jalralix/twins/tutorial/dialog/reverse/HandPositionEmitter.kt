/*
 * Places the hand image over a game-board cell for each emitted position, either setting it at
 * once or animating it.
 */
package com.jalralix.twins.tutorial.dialog.reverse

import animation.viewAnimator
import app.geometry.TilePosition
import kotlinx.coroutines.flow.FlowCollector

internal class HandPositionEmitter(
    private val fragment: ReverseTutorDialogFragment
) : FlowCollector<Pair<TilePosition, Boolean>> {

    override suspend fun emit(value: Pair<TilePosition, Boolean>) {
        val (position, animate) = value
        val rect = fragment.gameViewsBinding.gameView.cellRect(position)
        // The target is 60% into the cell, offset by the game view's origin; e.g. gameViewLeft 20,
        // cell left 100 and width 50 give x = 20 + 100 + 30 = 150.
        val x = fragment.gameViewLeft.toFloat() + rect.left + 0.6f * rect.width()
        val y = fragment.gameViewTop.toFloat() + rect.top + 0.6f * rect.height()

        if (animate) {
            val imv = fragment.extraBinding.imvHand
            imv.viewAnimator(
                imv.translationY,
                y
            ).apply {
                // The animation length is read from the view model.
                duration = fragment.viewModel.handAnimationDuration
                start()
            }
        } else {
            fragment.extraBinding.imvHand.translationX = x
            fragment.extraBinding.imvHand.translationY = y
        }
    }
}
