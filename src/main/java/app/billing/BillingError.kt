/*
 * Reasons a billing operation can fail, carried by PurchaseFailure.
 */
package app.billing

enum class BillingError {
    Unknown,
    NoAccount,
    CanceledByUser,
    AlreadyPurchased,
    BillingNotSupported,
    Network,
    Hacked,
    SlowCard,
}
