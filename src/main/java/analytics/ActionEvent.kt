package analytics

/**
 * Event that carries only the [type] of an action
 */
class ActionEvent(
    private val type: String
) : (AnalyticEvent) -> Unit {

    override fun invoke(e: AnalyticEvent) {
        e.putString("type", type)
    }
}
