/*
 * Adapts a receiver lambda to Consumer, calling it on each value and discarding its result.
 */
package app.rx

import app.rx.functions.Consumer

internal class FunctionConsumer<T>(private val function: T.() -> Any?): Consumer<T> {

    override fun accept(value: T) {
        function.invoke(value)
    }
}
