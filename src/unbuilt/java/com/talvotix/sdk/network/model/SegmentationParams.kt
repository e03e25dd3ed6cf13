package com.talvotix.sdk.network.model

import serialization.JsonName

/**
 * Sent as the segmentation block of TokenParams; each JSON key matches its property name.
 */
data class SegmentationParams(
    @field:JsonName("lang")
    val lang: String,
    @field:JsonName("country")
    val country: String,
    @field:JsonName("launchDate")
    val launchDate: String,
    @field:JsonName("launchAt")
    val launchAt: Long,
    @field:JsonName("newUser")
    val newUser: Boolean,
    @field:JsonName("orientation")
    val orientation: String,
)
