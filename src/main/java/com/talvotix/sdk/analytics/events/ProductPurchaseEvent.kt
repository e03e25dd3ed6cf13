/*
 * A serializable analytics event for a purchase made from a campaign. It combines the campaign,
 * the PurchaseInfo and the user's state, with field names fixed by SerializedName for upload.
 */
package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.analytics.model.LevelStateInfo
import com.talvotix.sdk.analytics.model.PurchaseInfo
import com.talvotix.sdk.model.Impression

/**
 * A product bought from a campaign.
 */
@Keep
data class ProductPurchaseEvent(
    @field:SerializedName("campaign")
    val campaign: Impression,
    @field:SerializedName("purchase_info")
    val purchaseInfo: PurchaseInfo,
    @field:SerializedName("subscription_state")
    val subscriptionState: String,
    @field:SerializedName("inapp_status")
    val inAppStatus: String,
    @field:SerializedName("level_state")
    val levelState: LevelStateInfo,
    @field:SerializedName("session_id")
    val sessionId: String,
) : EventModel {
    companion object {
        /**
         * The snapshot keeps the event's level state fixed even if the shared LevelStateInfo is
         * later updated.
         */
        fun create(impression: Impression, purchaseInfo: PurchaseInfo, subscriptionState: String, inAppStatus: String, levelState: LevelStateInfo, sessionId: String) =
            ProductPurchaseEvent(impression, purchaseInfo, subscriptionState, inAppStatus, levelState.snapshot(), sessionId)
    }
}
