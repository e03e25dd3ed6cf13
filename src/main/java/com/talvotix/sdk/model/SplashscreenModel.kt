package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The splash as the server sends it; Splashscreen.createFromModel turns it into its typed form.
 * Times are in seconds.
 */
internal data class SplashscreenModel(
    @SerializedName("type")
    val type: String,
    @SerializedName("context")
    val context: Context,
    @SerializedName("attributes")
    val attributes: Map<String, Any>?
) {
    data class Context(
        @SerializedName("min_time")
        val minTime: Double = 0.0,
        @SerializedName("max_time")
        val maxTime: Double = 0.0,
        @SerializedName("time")
        val time: Double = 0.0,
        @SerializedName("timeout")
        val timeout: Double = 0.0,
        @SerializedName("is_forced")
        val isForced: Boolean = false
    )
}
