package com.jalralix.twins.dialogs

/**
 * Exit action of a dialog whose callback opens the next dialog of the chain, so the chain
 * background waits for it.
 */
class CallbackExitAction(private val callback: () -> Unit) : ExecutableAction {

    override fun execute() {
        callback()
    }

    override fun canExecute(): Boolean = true
}
