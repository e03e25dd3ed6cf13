/*
 * A thread that runs the given block once when started.
 */
package app.worker

class BlockThread(private val block : () -> Unit): Thread() {
    override fun run() {
        block()
    }
}
