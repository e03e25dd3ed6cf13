/*
 * Purchase outcome whose text is in message2, since the base message is always null.
 */
package app.billing

class PurchaseFailure(success: Boolean, val message2: String, val purchase: Purchase? = null, val error: BillingError = BillingError.Unknown) : BillingResult2(null, success)
