package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One app session; times are seconds since the epoch.
 */
@Keep
data class StartEndSessionEvent(
    @field:SerializedName("session_id")
    val sessionId: String,
    @field:SerializedName("open_time")
    val openTime: Double,
    @field:SerializedName("close_time")
    val closeTime: Double,
) : EventModel
