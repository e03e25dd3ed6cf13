package billing.subscription

import android.app.Application

/**
 * Builds the billing config and engine once at start and attaches the engine to
 * BillingClient.instance.
 */
object SubscriptionHolder {

    var config: BillingConfig? = null
        private set

    fun initialize(
        application: Application,
        configInitializer: (BillingConfig) -> Unit,
        engineCreator: (BillingConfig) -> BillingEngine
    ) {
        if (config != null) return
        val config = BillingConfig().also(configInitializer)
        this.config = config
        BillingClient.instance.attach(engineCreator(config))
    }
}
