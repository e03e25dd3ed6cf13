package com.jalralix.twins.dialogs

import app.animation2.AnimationLock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Suspends until the lock is released (locked turns true) or timeoutMillis pass, whichever comes
 * first.
 */
suspend fun AnimationLock.waitForAnimationLock(timeoutMillis: Long) {
    withTimeoutOrNull(timeoutMillis) {
        locked.first { it }
    }
}
