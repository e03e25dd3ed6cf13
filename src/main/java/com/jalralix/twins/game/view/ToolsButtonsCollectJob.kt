/*
 * Suspends while collecting a Boolean flow, toggling the spin button through
 * SpinButtonVisibilityCollector for each value.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

class ToolsButtonsCollectJob(
    private val flow: Flow<Boolean>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(SpinButtonVisibilityCollector(fragment))
    }
}
