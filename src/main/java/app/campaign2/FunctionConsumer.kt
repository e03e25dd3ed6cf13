package app.campaign2

import io.reactivex.rxjava3.functions.Consumer
/** Consumes object calling [function]. */
class FunctionConsumer(
    private val function: (Any?) -> Unit
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The value is passed through unchanged.
        function(t)
    }
}
