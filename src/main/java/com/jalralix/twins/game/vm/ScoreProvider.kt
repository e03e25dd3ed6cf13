/*
 * Suspend function object that returns the points manager's current count; the scope is unused.
 */
package com.jalralix.twins.game.vm

import kotlinx.coroutines.CoroutineScope

class ScoreProvider(private val vm: GameViewModel) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int = vm.pointsManager.count
}
