/*
 * Base result for billing calls: a success flag plus an optional message.
 */
package app.billing

open class BillingResult2(val message: String?, val isSuccess: Boolean)
