package com.talvotix.sdk.network.model

import ld.SerializedName

/**
 * Both name and version are required, non-null strings with no defaults.
 */
internal data class ApplicationParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
