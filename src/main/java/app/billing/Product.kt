/*
 * Product with its price as text and in micros, plus the source object in original.
 */
package app.billing

data class Product(
    val id: String,
    val type: ProductType2,
    val price: String,
    val priceMicros: Long,
    val currency: String,
    val hasTrial: Boolean,
    val subsBillingPeriod: String,
    val original: Any
)
