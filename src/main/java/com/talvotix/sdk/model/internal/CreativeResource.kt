package com.talvotix.sdk.model.internal

import com.google.gson.annotations.SerializedName

/**
 * An image a creative shows, by URL.
 */
data class CreativeResource(
    @SerializedName("url")
    val url: String
)
