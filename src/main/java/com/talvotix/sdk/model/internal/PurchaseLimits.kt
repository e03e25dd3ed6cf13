package com.talvotix.sdk.model.internal

/**
 * Product conditions. Empty sets set no condition.
 */
internal data class PurchaseLimits(
    val excludeIfAllPurchased: Set<String>,
    val excludeIfAnyPurchased: Set<String>,
    val includeIfAllPurchased: Set<String>,
    val includeIfAnyPurchased: Set<String>
)

/**
 * True when the purchased products meet every condition that is set.
 */
internal fun PurchaseLimits.isCorresponds(purchased: Set<String>): Boolean {
    if (excludeIfAllPurchased.isNotEmpty() && purchased.containsAll(excludeIfAllPurchased)) return false
    if (excludeIfAnyPurchased.any { it in purchased }) return false
    if (includeIfAllPurchased.isNotEmpty() && !purchased.containsAll(includeIfAllPurchased)) return false
    if (includeIfAnyPurchased.isNotEmpty() && includeIfAnyPurchased.none { it in purchased }) return false
    return true
}
