/*
 * Result of a product query, with an optional product list and details text.
 */
package app.billing

class ProductsResult(
    success: Boolean = false,
    val products: List<Product>? = null,
    message: String? = null,
    val details: String? = null,
) : BillingResult2(message, success)
