/*
 * Builds a purchase revenue event: it resets the flags, turns tenjinEnabled on, then adds order
 * id, revenue and currency.
 */
package analytics

class OrderRevenueEvent(
    private val orderId: String,
    private val currency: String,
    private val revenue: Double
) : (AnalyticEvent) -> Unit {
    override fun invoke(event: AnalyticEvent) {
        event.resetFlags()
        event.tenjinEnabled = true
        event.putString("Order Id", orderId)
        // Revenue is written directly into the params bundle as a double.
        event.getParams().putDouble("Revenue", revenue)
        event.putString("Currency", currency)
    }
}
