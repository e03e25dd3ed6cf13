package app.animation2

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay

// Resumes the continuation after the given delay if nothing resumed it earlier.
internal suspend fun delayedResume(delay: Long, continuation: CancellableContinuation<Unit>) {
    delay(delay)
    // Acts as a timeout; skipped if the lock already resumed, since resuming twice throws.
    if (continuation.isActive) {
        continuation.resume(Unit)
    }
}
