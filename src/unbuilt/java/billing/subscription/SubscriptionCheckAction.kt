/*
 * Wraps SubscriptionManager.checkSubscription, with no callback, as a no-argument function.
 */
package billing.subscription

class SubscriptionCheckAction(private val manager: SubscriptionManager) : Function0<Unit> {
    override fun invoke() {
        manager.checkSubscription()
    }
}
