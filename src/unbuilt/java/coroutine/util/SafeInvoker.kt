/*
 * Completes the receiver coroutine directly when the block finishes without suspending, and
 * otherwise leaves completion to a later resumption of receiver.
 */
package coroutine.util

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Выполняет [f] сразу в текущем потоке и возвращает его результат
 * либо [COROUTINE_SUSPENDED], если результат ещё не готов.
 */
@Suppress("UNCHECKED_CAST")
fun <T> invokeSafely(
    receiver: ScopeCoroutine<T>,
    closeTrigger: ScopeCoroutine<T>,
    f: suspend ScopeCoroutine<T>.() -> T
): Any? {
    // Calls the suspend block as a plain function, with closeTrigger as its receiver and receiver
    // as its continuation, so a later resume goes to receiver.
    val result = try {
        (f as (ScopeCoroutine<T>, Continuation<T>) -> Any?).invoke(closeTrigger, receiver)
    } catch (e: Throwable) {
        // A synchronous failure becomes an exceptional state, so it completes receiver like any
        // other outcome.
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val sendResult = receiver.makeCompletingOnce(result)
        when {
            // Children are still running, so this falls through to report suspension and receiver
            // completes later.
            sendResult === COMPLETING_WAITING_CHILDREN -> {}
            sendResult is CompletedExceptionally -> throw sendResult.cause
            else -> return sendResult.unboxState()
        }
    }
    return COROUTINE_SUSPENDED
}
