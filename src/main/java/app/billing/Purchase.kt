/*
 * Purchase record that can cover one or more product ids.
 */
package app.billing

data class Purchase(
    val productIdList: List<String>,
    val purchaseToken: String,
    val orderId: String,
    val isAutoRenewing: Boolean,
    val isTrial: Boolean,
    val purchaseTime: Long,
    val original: Any
) {
    /**
     * Joins ids with ", ", so [a, b] gives "a, b".
     */
    fun joinProductIds(): String = productIdList.joinToString()
}
