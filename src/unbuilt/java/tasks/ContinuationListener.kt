/*
 * Resumes a suspended coroutine when a Play services Task completes.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ContinuationListener<TResult>(private val continuation: CancellableContinuation<TResult>) :
    OnCompleteListener<TResult> {

    override fun onComplete(task: Task<TResult>) {
        // An exception wins over cancellation. A failed task resumes the coroutine with its
        // exception, a cancelled task cancels the coroutine, and otherwise the coroutine resumes
        // with the task's result.
        val ex = task.exception
        if (ex != null) {
            continuation.resumeWithException(ex)
        } else if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            @Suppress("UNCHECKED_CAST") continuation.resume(task.result)
        }
    }
}
