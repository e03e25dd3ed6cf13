/*
 * A rewarded product that the SDK itself builds from a campaign's products.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.CardCreative

data class CampaignRewardedProduct internal constructor(
    override val productId: String,
    override val productContext: Map<String, Any?>,
    override val creative: CardCreative?
) : CampaignProduct()
