package app.session

import xj.g_2

/**
 * The received value is ignored. Each item just runs the wrapped callback.
 */
class CallbackConsumer(val function: CallbackInvoker) : g_2<Any?> {
    override fun accept(p0: Any?) {
        function.invoke(p0)
    }

}
