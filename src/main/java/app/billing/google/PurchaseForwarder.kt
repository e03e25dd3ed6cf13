/*
 * Turns every purchase update into a bare Unit signal through onNext on the engine's
 * purchaseUpdates, dropping the result code and purchase list.
 */
package app.billing.google

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

class PurchaseForwarder(private val billing: GoogleBillingEngine) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        billing.purchaseUpdates.onNext(Unit)
    }
}
