/*
 * Combines a fixed SubscriptionInfo with a purchase and product pair into one triple, passing
 * either nullable element through as it came.
 */
package app.billing.subscription

import com.obnenor.billing.data.SubscriptionInfo
import app.billing.Product
import app.billing.Purchase2

internal class InfoPairMapper(private val info: SubscriptionInfo) : (Pair<Purchase2?, Product?>) ->
    Triple<SubscriptionInfo, Purchase2?, Product?> {
    override fun invoke(pair: Pair<Purchase2?, Product?>) =
        Triple(info, pair.first, pair.second)
}
