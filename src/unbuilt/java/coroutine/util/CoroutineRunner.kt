package coroutine.util

import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Запускает корутину с получателем [value] с поддержкой отмены.
 * Если запуск завершился ошибкой, она передаётся в [completion] и пробрасывается дальше.
 *
 * @param value - получатель, с которым выполняется тело корутины.
 */
internal fun <R, T> (suspend R.() -> T).runSuspend(value: R, completion: Continuation<T>) {
    try {
        // Starts the coroutine through its interceptor. Cancellation is checked before it resumes.
        createCoroutineUnintercepted(value, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // A start failure is reported to completion and also rethrown to the caller.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
