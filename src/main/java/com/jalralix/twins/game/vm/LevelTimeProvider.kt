/*
 * Suspend function object that returns the level time manager's elapsed time; the scope is unused.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.CoroutineScope

class LevelTimeProvider(private val vm: GameViewModel) : suspend (CoroutineScope) -> Long {
    override suspend fun invoke(scope: CoroutineScope): Long = vm.levelTimeManager.elapsedTime()
}
