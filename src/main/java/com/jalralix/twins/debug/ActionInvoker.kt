/*
 * Adapts a no-argument action to a list-taking function, ignoring the list.
 */
package com.jalralix.twins.debug

class ActionInvoker(
    private val action: () -> Unit
) : (List<Any>) -> Unit {

    override fun invoke(input: List<Any>) {
        action()
    }

}
