package com.talvotix.sdk.network.model

import ld.SerializedName

internal data class ReissueParams(
    @SerializedName("sdkVersion")
    val sdkVersion: String
)
