/*
 * A serializable analytics event for a paid ad impression. It is generic over the ad network's
 * payload, so one class serializes ApplovinImpressionData or IronSourceImpressionData under
 * impression_data.
 */
package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.talvotix.sdk.analytics.model.LevelStateInfo
import com.talvotix.sdk.model.Impression

/**
 * A paid ad impression of an ads campaign, with the ad network's data.
 */
@Keep
data class AdsImpressionEvent<T>(
    @field:SerializedName("campaign")
    val campaign: Impression,
    @field:SerializedName("impression_data")
    val impressionData: T,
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
         * levelState is snapshotted, so later changes to the live LevelStateInfo do not alter an
         * event already queued.
         */
        fun <T> create(campaigns: Impression, impressionData: T, subscriptionState: String, inAppStatus: String, levelState: LevelStateInfo, sessionId: String) =
            AdsImpressionEvent(campaigns, impressionData, subscriptionState, inAppStatus, levelState.snapshot(), sessionId)
    }
}
