/*
 * Prepares a BillingConfig in place by switching its enabled flag off and setting a fixed public
 * key string.
 */
package billing.config

import app.di2.AppConfig
import billing.subscription.BillingConfig

class BillingConfigInitializer(private val appConfig: AppConfig) : (BillingConfig) -> Unit {
    override fun invoke(config: BillingConfig) {
        config.enabled = false
        config.publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"
    }
}
