/*
 * Runs on the handler and fires the manager's timerTrigger without suspending.
 */
package app.dalrovel

class HintRunnable(private val manager: AutoHintManager) : Runnable {

    override fun run() {
        manager.timerTrigger.tryEmit(Unit)
    }
}
