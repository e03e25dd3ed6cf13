/*
 * Adapts a no-argument callback into a one-argument function that ignores its input.
 */
package app.session

class ActionInvoker(val callback: () -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback.invoke()
    }
}
