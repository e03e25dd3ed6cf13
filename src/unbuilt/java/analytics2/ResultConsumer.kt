package analytics2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Same as SuccessConsumer, but null values are passed through too.
 */
internal class ResultConsumer(private val callback: (Any?) -> Unit): Consumer<Any?> {

    override fun accept(t: Any?) {
        callback(t)
    }
}
