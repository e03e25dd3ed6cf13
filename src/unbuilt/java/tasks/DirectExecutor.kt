/*
 * Runs each command synchronously on the calling thread, with no queuing.
 */
package tasks

import java.util.concurrent.Executor

internal object DirectExecutor : Executor {

    override fun execute(command: Runnable) {
        command.run()
    }
}
