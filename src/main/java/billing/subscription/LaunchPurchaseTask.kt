package billing.subscription

import android.app.Activity

/**
 * Starts the store's purchase flow for one product; run it on the main thread.
 */
class LaunchPurchaseTask(
    private val client: BillingClient,
    private val activity: Activity,
    private val params: RequestParams
) : () -> Unit {

    override fun invoke() {
        client.launchPurchaseFlow(activity, params)
    }
}
