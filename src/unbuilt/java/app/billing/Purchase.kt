package app.billing

import il.z_2

/**
 * One purchase can cover several product IDs, hence the list.
 */
data class Purchase(
    val productIdList: List<String>,
    val purchaseToken: String,
    val orderId: String,
    val isAutoRenewing: Boolean,
    val isTrial: Boolean,
    val purchaseTime: Long,
    val original: Any
) {
    fun joinProductIds(): String = z_2.J(productIdList)
}
