/*
 * Plain billing result with no payload, whose message defaults to null.
 */
package app.billing

class BillingSuccess(success: Boolean, message: String? = null) : BillingResult2(message, success)
