package com.talvotix.sdk.analytics.events

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * An event (and its parameter keys) the app raised that the context does not declare.
 */
@Keep
data class InvalidNativeElementEvent(
    @field:SerializedName("event")
    val event: String,
    @field:SerializedName("params")
    val params: List<String>?,
) : EventModel
