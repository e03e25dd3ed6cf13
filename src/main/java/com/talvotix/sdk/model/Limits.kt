package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * Global display limits. Intervals are in seconds; a null value means no limit.
 */
data class Limits(
    @SerializedName("sessions_interval")
    val sessionsInterval: Long? = null,
    @SerializedName("global_interval")
    val globalIntervalSeconds: Double? = null,
    @SerializedName("interstitial_interval")
    val interstitialIntervalSeconds: Double? = null,
    @SerializedName("rewarded_interstitial_interval")
    val rewardedInterstitialIntervalSeconds: Double? = null,
    @SerializedName("impressions_per_session")
    val impressionsPerSession: Int? = null,
    @SerializedName("temp_limits")
    val tempLimits: List<TempLimit>? = null,
    @SerializedName("campaign_type_limits")
    val campaignTypeLimits: Map<CampaignType, TypeLimit> = emptyMap()
) {
    /**
     * Impression limits of one campaign type; null sets no limit.
     */
    data class TypeLimit(
        @SerializedName("global_limit")
        val globalLimit: Int? = null,
        @SerializedName("session_limit")
        val sessionLimit: Int? = null,
        @SerializedName("daily_limit")
        val dailyLimit: Int? = null,
        @SerializedName("period_limit")
        val periodLimit: Int? = null,
        @SerializedName("period_minutes")
        val periodMinutes: Int? = null,
        @SerializedName("temp_limits")
        val tempLimits: List<TypeTempLimit> = emptyList()
    )

    /**
     * A temporary cap on the type's impressions per period.
     */
    data class TypeTempLimit(
        @SerializedName("limit_id")
        val limitId: String,
        @SerializedName("impressions_per_period")
        val impressionsPerPeriod: Int
    )

    /**
     * A temporary limit on the products it includes; buying one of them clears its period counts.
     */
    data class TempLimit(
        @SerializedName("group_id")
        val groupId: String,
        @SerializedName("included_products")
        val includedProducts: List<String> = emptyList()
    )
}

/**
 * Seconds to milliseconds, e.g. 1.5 gives 1500.
 */
val Double.toMillis: Long
    get() = (this * 1000).toLong()
