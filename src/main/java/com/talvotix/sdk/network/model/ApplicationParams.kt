/*
 * Carries an application's name and version, written by Gson under the same keys.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

data class ApplicationParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
