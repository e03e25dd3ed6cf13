/*
 * Suspends while collecting Unit signals, and each signal makes LooseDialogCloser close any shown
 * GameLooseDialog.
 */
package com.jalralix.twins.game.view

import kotlinx.coroutines.flow.Flow

class LooseCloseCollectJob(
    private val flow: Flow<Unit>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(LooseDialogCloser(fragment))
    }
}
