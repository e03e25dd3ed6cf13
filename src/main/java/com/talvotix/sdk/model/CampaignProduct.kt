package com.talvotix.sdk.model

import com.talvotix.sdk.model.internal.CardCreative
import com.talvotix.sdk.utils.AttributeParser

/**
 * A product offered by a campaign. productContext holds the raw product JSON that the app reads
 * into its own class.
 */
abstract class CampaignProduct {
    abstract val productId: String
    abstract val productContext: Map<String, Any?>
    abstract val creative: CardCreative?

    fun <T> parsedContext(classOfT: Class<T>): T? = AttributeParser.parse(classOfT, productContext)
}
