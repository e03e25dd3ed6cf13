package com.jalralix.twins.dialogs

/**
 * Builds exit actions that open something outside the dialog chain, so the chain background is
 * not kept for them.
 */
object DialogActionFactory {

    fun create(action: () -> Unit): ExecutableAction = object : ExecutableAction {
        override fun execute() {
            action()
        }

        override fun canExecute(): Boolean = false
    }
}
