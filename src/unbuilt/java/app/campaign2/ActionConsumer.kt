package app.campaign2

/** Consumes error calling [function]. */
class ActionConsumer(
    private val function: (Throwable?) -> Unit
) : xj.g_2<Throwable> {
    override fun accept(t: Throwable) {
        // The error is forwarded as is, and it is never null here.
        function(t)
    }
}
