package app.campaign2

/**
 * Consumes a value calling [action].
 */
internal class ActionInvoker(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The Boolean argument is ignored, so the action runs for both true and false.
        action()
    }
}
