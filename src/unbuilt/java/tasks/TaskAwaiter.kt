/*
 * Suspends until a Play services Task finishes, then returns its result or throws its failure.
 */
package tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine

object TaskAwaiter {

    suspend fun <T> await(task: Task<T>): T =
        if (task.isComplete) {
            val e = task.exception
            when {
                e != null -> {
                    throw e
                }
                task.isCanceled -> {
                    throw kotlinx.coroutines.CancellationException("Task $task was cancelled normally.")
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    task.result as T
                }
            }
        } else {
            // DirectExecutor makes the resume run on whichever thread completes the task.
            suspendCancellableCoroutine { cont ->
                task.addOnCompleteListener(DirectExecutor, ContinuationListener(cont))
            }
        }
}
