/*
 * Adapts a no-argument callback into a one-argument function whose argument is ignored.
 */
package app.session

class SecondCallbackInvoker(val callback: () -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        callback.invoke()
    }
}
