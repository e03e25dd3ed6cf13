package com.talvotix.sdk.model.internal

/**
 * Install referrer conditions. Empty sets set no condition.
 */
internal data class ReferrerLimits(
    val includeReferrerIds: Set<String>,
    val excludeReferrerIds: Set<String>
)

/**
 * A null referrer passes only when no include list is set.
 */
internal fun ReferrerLimits.isCorresponds(referrer: String?): Boolean {
    if (referrer != null && referrer in excludeReferrerIds) return false
    if (includeReferrerIds.isNotEmpty() && (referrer == null || referrer !in includeReferrerIds)) return false
    return true
}
