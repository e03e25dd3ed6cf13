/*
 * Groups the client id with application, device and segmentation details for a token request, and
 * isGeoIP stays null unless given.
 */
package com.obnenor.gandalf.network.model

data class TokenParams(
    val clientId: String,
    val application: ApplicationParams,
    val device: DeviceParams,
    val segmentation: SegmentationParams,
    val isGeoIP: Boolean? = null
) : Params
