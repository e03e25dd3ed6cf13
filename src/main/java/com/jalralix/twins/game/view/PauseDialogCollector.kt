/*
 * Forwards each emitted LaunchType to the fragment's showPauseDialog, with one call per emission.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.FlowCollector
import launch.LaunchType

class PauseDialogCollector(
    private val fragment: GameFragment
) : FlowCollector<LaunchType> {

    override suspend fun emit(value: LaunchType) {
        fragment.showPauseDialog(value)
    }
}
