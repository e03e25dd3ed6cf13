package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import app.util.currentTimeSeconds
import com.google.gson.annotations.SerializedName

/**
 * An event that carries only the user's state and when it happened (seconds since the epoch).
 */
@Keep
data class SimpleAnalyticsEvent(
    @field:SerializedName("subscription_state")
    val subscriptionState: String,
    @field:SerializedName("inapp_status")
    val inAppStatus: String,
    @field:SerializedName("timestamp")
    val timestamp: Double = currentTimeSeconds(),
) : EventModel
