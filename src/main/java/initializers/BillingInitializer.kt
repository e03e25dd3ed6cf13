/*
 * Sets up subscription handling: one billing client is taken from the product repository,
 * SubscriptionHolder is initialized with config and client factories, and foreground and
 * background handlers sharing that client are attached to Bootstrap.
 */
package initializers

import android.app.Application
import app.di2.AppConfig
import app.lifecycle.onBackground
import app.lifecycle.onForeground
import startup.Bootstrap
import billing.config.BillingClientCreator
import billing.config.BillingConfigInitializer
import billing.config.ProductRepository
import billing.subscription.SubscriptionBackgroundHandler
import billing.subscription.SubscriptionForegroundHandler
import billing.subscription.SubscriptionHolder
import app.rules.Initializer
import javax.inject.Inject

class BillingInitializer @Inject constructor(
    private val application: Application,
    private val appConfig: AppConfig,
    private val billingManager: ProductRepository
) : Initializer {

    override fun initialize() {

        val billingClient = billingManager.getClient()
        SubscriptionHolder.initialize(application, BillingConfigInitializer(appConfig), BillingClientCreator(application))
        
        // Runs ahead of the foregroundManager reads below, keeping the handler registrations after
        // Bootstrap is set up with the application.
        Bootstrap.init(application)

        Bootstrap.foregroundManager.onForeground(SubscriptionForegroundHandler(billingClient))
        Bootstrap.foregroundManager.onBackground(SubscriptionBackgroundHandler(billingClient))

    }
}
