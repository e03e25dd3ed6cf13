/*
 * Packages an app-name set and a timestamp, defaulting to currentTimeSeconds() at construction, as
 * a Gson-serialized EventModel.
 */
package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import app.util.currentTimeSeconds
import com.google.gson.annotations.SerializedName

@Keep
data class TrackInstallEvent(
    @field:SerializedName("apps")
    val installedApps: Set<String>,
    @field:SerializedName("timestamp")
    val timestamp: Double = currentTimeSeconds(),
) : EventModel
