@file:JvmName("CampaignImpressionKt")

package com.talvotix.sdk.model

/**
 * Parts are hyphen-joined, e.g. "sale", "popup" and raw type "t" give "sale-popup-t".
 */
fun keyCampaignWithSource(campaignName: String, source: String, type: ImpressionSource.SourceType): String {
    return "${campaignName}-${source}-${type.rawValue}"
}

fun keyCampaignWithSourceType(campaignName: String, type: ImpressionSource.SourceType): String {
    return "${campaignName}-${type.rawValue}"
}

fun keyCampaignTypeWithSourceType(campaignType: CampaignType, sourceType: ImpressionSource.SourceType): String {
    return "${campaignType.rawValue}-${sourceType.rawValue}"
}
