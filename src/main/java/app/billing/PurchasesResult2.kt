/*
 * Purchase list result; the one-argument constructor marks success with no message.
 */
package app.billing

class PurchasesResult2(success: Boolean, val purchases: List<Purchase>?, message: String?) :
    BillingResult2(message, success) {
    constructor(purchases: List<Purchase>?) : this(true, purchases, null)
}
