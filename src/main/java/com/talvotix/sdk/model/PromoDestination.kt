package com.talvotix.sdk.model

/**
 * Where a promo campaign leads: another app or a plain link.
 */
sealed class PromoDestination

data class PromoApp(val packageName: String, val promoUrl: String) : PromoDestination()

data class PromoLink(val url: String) : PromoDestination()
