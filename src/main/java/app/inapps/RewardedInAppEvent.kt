/*
 * Pairs a product id with its ProductBonus and a showResult flag.
 */
package app.inapps

import com.jalralix.twins.inapps.model.ProductBonus

data class RewardedInAppEvent(
    val productId: String,
    val bonus: ProductBonus,
    val showResult: Boolean,
)
