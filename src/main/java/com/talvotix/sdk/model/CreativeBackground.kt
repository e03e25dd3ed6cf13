package com.talvotix.sdk.model

import com.google.gson.annotations.SerializedName

/**
 * The dim behind a creative: opacity in percent, color as a color string such as "#000000".
 */
data class CreativeBackground(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("opacity")
    val opacity: Int = 100
)
