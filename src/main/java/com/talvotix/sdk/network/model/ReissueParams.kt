/*
 * Carries the SDK version as the single sdkVersion parameter of a reissue request.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

internal data class ReissueParams(
    @SerializedName("sdkVersion")
    val sdkVersion: String
)
