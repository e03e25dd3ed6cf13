/*
 * Bridges a CallbackInvoker into an RxJava Consumer, so each item fires its callback.
 */
package app.session

import io.reactivex.rxjava3.functions.Consumer

class CallbackConsumer(val function: CallbackInvoker) : Consumer<Any> {
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

}
