/*
 * Launches two independent coroutines on the purchase handler's app scope: one observes cross-app
 * purchase events, the other checks for unconsumed purchases, and neither waits for the other.
 */
package initializers

import app.inapps.PurchaseHandler
import app.inapps.checkUnconsumedPurchases
import app.inapps.observeAppCrossPurchaseEvents
import app.rules.Initializer
import javax.inject.Inject
import kotlinx.coroutines.launch

class PurchaseInitializer @Inject constructor(
    private val purchaseManager: PurchaseHandler
) : Initializer {

    override fun initialize(): Unit = with(purchaseManager) {
        appScope.launch { observeAppCrossPurchaseEvents() }
        appScope.launch { checkUnconsumedPurchases() }
    }
}
