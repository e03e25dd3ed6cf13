/*
 * A Gson-decoded set of conditions for a feature option. It uses the same JSON keys as the
 * targeting fields of CampaignInfo. Status conditions are the Campaign*Status enums, whose
 * isCorresponded checks a user state. Product and referrer conditions are lists of small wrapper
 * objects, because the JSON holds objects rather than bare strings.
 */
package com.talvotix.sdk.features.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.model.CampaignAuthorizationStatus
import com.talvotix.sdk.model.CampaignInAppStatus
import com.talvotix.sdk.model.CampaignPayingStatus
import com.talvotix.sdk.model.CampaignSubscriptionStatus

/**
 * When a feature option applies: by user status, purchased products and install referrer. A null
 * value sets no condition.
 */
@Keep
internal data class FeatureTrigger(
    @SerializedName("subscription_status")
    var subscriptionStatus: CampaignSubscriptionStatus? = null,
    @SerializedName("inapp_status")
    var inappStatus: CampaignInAppStatus? = null,
    @SerializedName("authorization_status")
    var authorizationStatus: CampaignAuthorizationStatus? = null,
    @SerializedName("paying_status")
    var payingStatus: CampaignPayingStatus? = null,
    @SerializedName("exclude_if_all_purchased")
    var excludeIfAllPurchased: List<ProductRef>? = null,
    @SerializedName("exclude_if_any_purchased")
    var excludeIfAnyPurchased: List<ProductRef>? = null,
    @SerializedName("include_if_all_purchased")
    var includeIfAllPurchased: List<ProductRef>? = null,
    @SerializedName("include_if_any_purchased")
    var includeIfAnyPurchased: List<ProductRef>? = null,
    @SerializedName("include_referrer_ids")
    var includeReferrerIds: List<ReferrerRef>? = null,
    @SerializedName("exclude_referrer_ids")
    var excludeReferrerIds: List<ReferrerRef>? = null
) {
    /**
     * The wrapper reads {"product": "id"}. CampaignInfo.purchaseLimits flattens these into sets of
     * ids.
     */
    @Keep
    data class ProductRef(
        @SerializedName("product")
        var product: String
    )

    /**
     * The wrapper reads {"id": "..."}. CampaignInfo.referrerLimits turns these into sets of ids.
     */
    @Keep
    data class ReferrerRef(
        @SerializedName("id")
        var id: String
    )
}
