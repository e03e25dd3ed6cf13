package billing.subscription

/**
 * On return to the foreground the engine keeps its store connection and restores purchases.
 */
class SubscriptionForegroundHandler(private val client: BillingClient) : () -> Unit {
    override fun invoke() {
        client.engine?.startRestoring()
    }
}
