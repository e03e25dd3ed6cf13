package com.talvotix.sdk.network.model

import serialization.JsonName

/**
 * adjustId is sent under "adId" and advertisingId under "gps_adid"; only isGeoIP has a default,
 * null.
 */
data class TokenParams(
    @field:JsonName("clientId")
    val clientId: String,
    @field:JsonName("application")
    val application: ApplicationParams,
    @field:JsonName("device")
    val device: DeviceParams,
    @field:JsonName("segmentation")
    val segmentation: SegmentationParams,
    @field:JsonName("isGeoIP")
    val isGeoIP: Boolean? = null,
    @field:JsonName("sdkVersion")
    val sdkVersion: String,
    @field:JsonName("adId")
    val adjustId: String?,
    @field:JsonName("gps_adid")
    val advertisingId: String?
)
