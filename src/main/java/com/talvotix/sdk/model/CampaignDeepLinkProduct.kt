/*
 * A campaign product whose action is a single link string, built only inside this module.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.CardCreative

data class CampaignDeepLinkProduct internal constructor(
    override val productId: String,
    override val productContext: Map<String, Any?>,
    override val creative: CardCreative?,
    val link: String
) : CampaignProduct()
