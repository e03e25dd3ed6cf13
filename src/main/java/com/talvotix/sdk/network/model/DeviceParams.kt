/*
 * Carries a device's name and version, written by Gson under the same keys.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

data class DeviceParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
