/*
 * Adapts an Application into a function that builds a new GoogleBillingEngine from each
 * BillingConfig it is given.
 */
package billing.config

import android.app.Application
import app.billing.google.GoogleBillingEngine
import billing.subscription.BillingConfig

class BillingClientCreator(private val application: Application)
    : (BillingConfig) -> GoogleBillingEngine {
    override fun invoke(settings: BillingConfig): GoogleBillingEngine {
        return GoogleBillingEngine(application, settings)
    }

}
