/*
 * Adapts a Kotlin callback to RxJava's Consumer by passing each value straight through.
 */
package analytics2

import io.reactivex.rxjava3.functions.Consumer

internal class SuccessConsumer(private val callback: (Any) -> Unit): Consumer<Any> {
    override fun accept(t: Any) {
        callback(t)
    }
}
