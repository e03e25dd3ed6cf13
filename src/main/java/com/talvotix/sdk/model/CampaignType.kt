package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * rawValue is the campaign type as the server names it.
 */
enum class CampaignType(val rawValue: String) {
    @SerializedName("inapp")
    INAPP("inapp"),
    @SerializedName("lto_inapp")
    LTO_INAPP("lto_inapp"),
    @SerializedName("promo")
    PROMO("promo"),
    @SerializedName("lto_promo")
    LTO_PROMO("lto_promo"),
    @SerializedName("rewarded_video")
    REWARDED_VIDEO("rewarded_video"),
    @SerializedName("lto_rewarded_video")
    LTO_REWARDED_VIDEO("lto_rewarded_video"),
    @SerializedName("mixed")
    MIXED("mixed"),
    @SerializedName("lto_mixed")
    LTO_MIXED("lto_mixed"),
    @SerializedName("interstitial")
    INTERSTITIAL("interstitial"),
    @SerializedName("banner")
    BANNER("banner"),
    @SerializedName("rate_review")
    RATE_REVIEW("rate_review"),
    @SerializedName("notification")
    NOTIFICATION("notification"),
    @SerializedName("external")
    EXTERNAL("external");

    companion object {
        fun fromRawValue(value: String?): CampaignType? = entries.firstOrNull { it.rawValue == value }
    }
}

/**
 * The rewarded types, each shown through a rewarded video.
 */
val rewardCampaignTypes: List<CampaignType> = listOf(
    CampaignType.REWARDED_VIDEO,
    CampaignType.LTO_REWARDED_VIDEO,
    CampaignType.MIXED,
    CampaignType.LTO_MIXED
)

/**
 * Ads campaigns are the ones served by the ad network: interstitials, banners and rewarded videos.
 */
fun CampaignType.isAdsCampaign(): Boolean =
    this == CampaignType.INTERSTITIAL || this == CampaignType.BANNER || this in rewardCampaignTypes
