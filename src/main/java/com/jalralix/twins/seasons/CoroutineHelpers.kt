/*
 * Helpers that post a Runnable to the main looper, rethrow VM, thread-death and linkage errors
 * while letting other throwables pass, and run a flow collector action that attaches the prior
 * cause to a new failure.
 */
package com.jalralix.twins.seasons

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.FlowCollector

fun postOnMainThread(runnable: Runnable) {
    val mainHandler = Handler(Looper.getMainLooper())
    // A zero delay still queues the runnable, so it runs after the current main-thread message
    // even when called on the main thread.
    mainHandler.postDelayed(runnable, 0)
}

internal fun rethrowIfFatal(t: Throwable) {
    when (t) {
        is VirtualMachineError -> throw t
        is ThreadDeath -> throw t
        is LinkageError -> throw t
    }
}

// Runs the action; if it fails, the original cause is kept as a suppressed exception.
@PublishedApi
internal suspend inline fun <T> FlowCollector<T>.catchImpl(action: suspend FlowCollector<T>.(cause: Throwable?) -> Unit, cause: Throwable?) {
    try {
        action(cause)
    } catch (e: Throwable) {
        if (cause != null && cause != e) e.addSuppressed(cause)
        throw e
    }
}
