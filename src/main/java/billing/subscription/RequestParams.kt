package billing.subscription

import app.billing.ProductType2

/**
 * One purchase to launch: the product and its kind.
 */
data class RequestParams(val productId: String, val productType: ProductType2)
