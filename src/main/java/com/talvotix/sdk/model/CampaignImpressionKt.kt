/*
 * Builds hyphen-joined keys from campaign names or types and impression source details, which
 * CampaignImpression uses for its key properties.
 */
@file:JvmName("CampaignImpressionKt")

package com.talvotix.sdk.model

fun String.keyCampaignWithSource(source: String, type: ImpressionSource.SourceType): String {
    return "${this}-${source}-${type.rawValue}"
}

fun String.keyCampaignWithSourceType(type: ImpressionSource.SourceType): String {
    // For example, "sale" gives "sale-" followed by the type's raw value.
    return "${this}-${type.rawValue}"
}

fun CampaignType.keyCampaignTypeWithSourceType(sourceType: ImpressionSource.SourceType): String {
    return "${this.rawValue}-${sourceType.rawValue}"
}
