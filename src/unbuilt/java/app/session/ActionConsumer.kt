package app.session

import xj.g_2

/**
 * The value is discarded. Each accepted item runs the wrapped action once.
 */
class ActionConsumer(val function: ActionInvoker) : g_2<Any?> {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

}
