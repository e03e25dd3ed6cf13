package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.features.model.FeatureTrigger
import com.talvotix.sdk.model.internal.PurchaseLimits
import com.talvotix.sdk.model.internal.ReferrerLimits

/**
 * The part every campaign shares, whatever its type.
 */
data class CampaignInfo(
    @SerializedName("name")
    val name: String,
    @SerializedName("placements")
    val placements: List<String> = emptyList(),
    @SerializedName("click_limit")
    val clickLimit: Int? = null
) {
    /**
     * Which users the campaign is for by purchases; null sets no condition.
     */
    @SerializedName("inapp_status")
    internal var inAppStatus: CampaignInAppStatus? = null

    /**
     * Which users the campaign is for by sign-in; null sets no condition.
     */
    @SerializedName("authorization_status")
    internal var authorizationStatus: CampaignAuthorizationStatus? = null

    /**
     * Which users the campaign is for by subscription; null sets no condition.
     */
    @SerializedName("subscription_status")
    internal var subscriptionStatus: CampaignSubscriptionStatus? = null

    @SerializedName("paying_status")
    internal var payingStatus: CampaignPayingStatus? = null

    @SerializedName("exclude_if_all_purchased")
    internal var excludeIfAllPurchased: List<FeatureTrigger.ProductRef>? = null
    @SerializedName("exclude_if_any_purchased")
    internal var excludeIfAnyPurchased: List<FeatureTrigger.ProductRef>? = null
    @SerializedName("include_if_all_purchased")
    internal var includeIfAllPurchased: List<FeatureTrigger.ProductRef>? = null
    @SerializedName("include_if_any_purchased")
    internal var includeIfAnyPurchased: List<FeatureTrigger.ProductRef>? = null
    @SerializedName("include_referrer_ids")
    internal var includeReferrerIds: List<FeatureTrigger.ReferrerRef>? = null
    @SerializedName("exclude_referrer_ids")
    internal var excludeReferrerIds: List<FeatureTrigger.ReferrerRef>? = null

    /**
     * Which users the campaign is for by purchased products; null lists set no condition.
     */
    internal val purchaseLimits: PurchaseLimits
        get() = PurchaseLimits(
            excludeIfAllPurchased?.map { it.product }?.toSet() ?: emptySet(),
            excludeIfAnyPurchased?.map { it.product }?.toSet() ?: emptySet(),
            includeIfAllPurchased?.map { it.product }?.toSet() ?: emptySet(),
            includeIfAnyPurchased?.map { it.product }?.toSet() ?: emptySet()
        )

    internal val referrerLimits: ReferrerLimits
        get() = ReferrerLimits(
            includeReferrerIds?.map { it.id }?.toSet() ?: emptySet(),
            excludeReferrerIds?.map { it.id }?.toSet() ?: emptySet()
        )

    /**
     * How often the campaign's rewards may be granted; null sets no limit.
     */
    @SerializedName("reward_grant_limits")
    var rewardGrantLimits: GrantLimits = GrantLimits()

    /**
     * How often the campaign's free bonuses may be granted; null sets no limit.
     */
    @SerializedName("bonus_grant_limits")
    var bonusGrantLimits: GrantLimits = GrantLimits()

    @SerializedName("impression_limit")
    var impressionLimit: ImpressionLimit = ImpressionLimit()

    /**
     * The app events the campaign is shown on.
     */
    @SerializedName("events")
    var events: List<Event> = emptyList()

    class GrantLimits(
        @SerializedName("global")
        val global: Int? = null,
        @SerializedName("session")
        val session: Int? = null,
        @SerializedName("daily")
        val daily: Int? = null
    )

    class ImpressionLimit(
        @SerializedName("global_limit")
        val globalLimit: Int? = null,
        @SerializedName("session_limit")
        val sessionLimit: Int? = null,
        @SerializedName("daily_limit")
        val dailyLimit: Int? = null,
        @SerializedName("period_limit")
        val periodLimit: Int? = null,
        @SerializedName("period_in_minutes")
        val periodInMinutes: Int? = null
    )
}
