package app.animation2

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

// Resumes the continuation as soon as the lock reports that the animation is ready.
internal suspend fun waitAnimation(lock: AnimationLock, continuation: CancellableContinuation<Unit>) {
    lock.locked.filter { it }.collect {
        // StateFlow never completes, so collection keeps running; isActive prevents a second
        // resume, which would throw.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
