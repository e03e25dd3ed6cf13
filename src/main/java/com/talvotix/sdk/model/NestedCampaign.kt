package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * A campaign bound to one product of its parent campaign.
 */
data class NestedCampaign(
    @SerializedName("name")
    val name: String,
    @SerializedName("product_id")
    val productId: String,
    /**
     * The app this nested campaign promotes, if any.
     */
    @SerializedName("application")
    val application: PromotedApp? = null
) {
    data class PromotedApp(
        @SerializedName("bundle_id")
        val bundleId: String
    )
}
