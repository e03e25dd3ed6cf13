/*
 * A campaign product that carries one external link string, with an internal-only constructor.
 */
package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.CardCreative

data class CampaignExternalLinkProduct internal constructor(
    override val productId: String,
    override val productContext: Map<String, Any?>,
    override val creative: CardCreative?,
    val link: String
) : CampaignProduct()
