/*
 * Suspend function object that closes the view model's game screen and ignores the scope it
 * receives.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.CoroutineScope

class CloseGameScreenAction(private val vm: GameViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.closeGameScreen()
    }
}
