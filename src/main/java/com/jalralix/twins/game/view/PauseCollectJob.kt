/*
 * Suspends while collecting LaunchType values, passing each one to PauseDialogCollector for the
 * fragment.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow
import launch.LaunchType

class PauseCollectJob(
    private val flow: Flow<LaunchType>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(PauseDialogCollector(fragment))
    }
}
