/*
 * Adapts a no-argument lambda to Action, calling it each time run is invoked.
 */
package app.rx

import app.rx.functions.Action

internal class InvokeRunnable(private val action: () -> Unit): Action {

    override fun run() {
        action()
    }
}
