package app.campaign2

/** Consumes object calling [function]. */
class FunctionConsumer(
    private val function: (Any?) -> Unit
) : xj.g_2<Any?> {
    override fun accept(t: Any?) {
        // The value is passed through unchanged, including null.
        function(t)
    }
}
