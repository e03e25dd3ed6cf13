/*
 * A contract for an action that can report whether it may run.
 */
package com.jalralix.twins.dialogs

interface ExecutableAction {
    fun execute()
    fun canExecute(): Boolean
}
