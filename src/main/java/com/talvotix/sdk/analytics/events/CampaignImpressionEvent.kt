/*
 * A serializable analytics event for a campaign impression, keyed by SerializedName. Instances are
 * meant to come from create, which freezes the level state.
 */
package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.analytics.model.LevelStateInfo
import com.talvotix.sdk.model.Impression

/**
 * A campaign shown or clicked, with the user's state at that moment.
 */
@Keep
data class CampaignImpressionEvent(
    @field:SerializedName("campaign")
    val campaign: Impression,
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
         * Only levelState is copied, because it is mutable; the other values are stored as given.
         */
        fun create(impression: Impression, subscriptionState: String, inAppStatus: String, levelState: LevelStateInfo, sessionId: String) =
            CampaignImpressionEvent(impression, subscriptionState, inAppStatus, levelState.snapshot(), sessionId)
    }
}
