/*
 * Holds a payment entry's name, active flag and count.
 */
package app.billing

class PaymentInfo(
    val name: String,
    val active: Boolean,
    val count: Int
)
