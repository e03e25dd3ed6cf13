/*
 * A serializable analytics event for a failed campaign impression. Unlike the other campaign
 * events, it carries no session id.
 */
package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.analytics.model.LevelStateInfo
import com.talvotix.sdk.model.Impression

/**
 * A campaign that could not be shown, and why.
 */
@Keep
data class ImpressionFailEvent(
    @field:SerializedName("campaign")
    val campaign: Impression,
    @field:SerializedName("reason")
    val reason: String,
    @field:SerializedName("subscription_state")
    val subscriptionState: String,
    @field:SerializedName("inapp_status")
    val inAppStatus: String,
    @field:SerializedName("level_state")
    val levelState: LevelStateInfo,
) : EventModel {
    companion object {
        /**
         * create snapshots the mutable levelState, so the event records the progress at the time
         * of failure.
         */
        fun create(impression: Impression, reason: String, subscriptionState: String, inAppStatus: String, levelState: LevelStateInfo) =
            ImpressionFailEvent(impression, reason, subscriptionState, inAppStatus, levelState.snapshot())
    }
}
