/*
 * A campaign product for an in-app purchase item.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.CardCreative

data class CampaignInAppProduct internal constructor(
    override val productId: String,
    override val productContext: Map<String, Any?>,
    override val creative: CardCreative?,
    private val type: ProductType?
) : CampaignProduct() {

    /**
     * True for every type other than NON_CONSUMABLE, including a null type.
     */
    val isConsumable: Boolean
        get() = this.type != ProductType.NON_CONSUMABLE
}
