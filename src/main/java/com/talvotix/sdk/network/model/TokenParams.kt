/*
 * Bundles the client, application, device and segmentation details into one token request body,
 * with Gson nesting each sub-object under its key.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

data class TokenParams(
    @field:SerializedName("clientId")
    val clientId: String,
    @field:SerializedName("application")
    val application: ApplicationParams,
    @field:SerializedName("device")
    val device: DeviceParams,
    @field:SerializedName("segmentation")
    val segmentation: SegmentationParams,
    @field:SerializedName("isGeoIP")
    val isGeoIP: Boolean? = null,
    @field:SerializedName("sdkVersion")
    val sdkVersion: String,
    @field:SerializedName("adId")
    val adjustId: String?,
    @field:SerializedName("gps_adid")
    val advertisingId: String?
)
