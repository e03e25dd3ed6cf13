package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * A named content file an LTO can show.
 */
data class DefaultContentItem(
    @SerializedName("name")
    val name: String,
    @SerializedName("filename")
    val filename: String?
)
