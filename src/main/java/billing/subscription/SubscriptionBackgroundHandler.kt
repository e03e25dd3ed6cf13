package billing.subscription

/**
 * In the background the engine stops restoring and may let its store connection go.
 */
class SubscriptionBackgroundHandler(private val client: BillingClient) : () -> Unit {
    override fun invoke() {
        client.engine?.stopRestoring()
    }
}
