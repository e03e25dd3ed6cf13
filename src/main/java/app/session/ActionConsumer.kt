/*
 * Bridges an ActionInvoker into an RxJava Consumer that forwards every item.
 */
package app.session

import io.reactivex.rxjava3.functions.Consumer

class ActionConsumer(val function: ActionInvoker) : Consumer<Any> {
    override fun accept(p0: Any) {
        function.invoke(p0)
    }

}
