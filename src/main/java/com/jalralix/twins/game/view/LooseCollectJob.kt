/*
 * Suspends while collecting GameOverReason values and hands each one to LooseDialogCollector,
 * which builds and shows a GameLooseDialog.
 */
package com.jalralix.twins.game.view

import game.event.GameOverReason
import kotlinx.coroutines.flow.Flow

class LooseCollectJob(
    private val flow: Flow<GameOverReason>,
    private val fragment: GameFragment
) {

    suspend fun run() {
        flow.collect(LooseDialogCollector(fragment))
    }
}
