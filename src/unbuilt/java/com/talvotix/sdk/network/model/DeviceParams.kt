package com.talvotix.sdk.network.model

import ld.SerializedName

/**
 * Same shape as ApplicationParams; both fields are required, with no defaults.
 */
internal data class DeviceParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
