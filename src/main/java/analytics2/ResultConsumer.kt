package analytics2

import io.reactivex.rxjava3.functions.Consumer

/**
 * Same as SuccessConsumer, for a callback that takes a nullable value.
 */
internal class ResultConsumer(private val callback: (Any?) -> Unit): Consumer<Any> {

    override fun accept(t: Any) {
        callback(t)
    }
}
