package com.jalralix.twins.dialogs

import app.booster.BoosterType
import kotlinx.coroutines.CoroutineScope

/**
 * Runs in the decor view's own scope, so it stops when the view is detached. Brings the chain decor
 * in for a dialog of the given booster.
 */
class DecorViewShowCoroutine(
    private val decorView: DialogDecorView,
    private val boosterType: BoosterType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        decorView.animateVisibility(true)
    }
}
