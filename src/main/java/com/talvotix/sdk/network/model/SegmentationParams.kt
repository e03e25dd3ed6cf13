/*
 * Carries the segmentation fields that Gson writes under the given JSON keys; TokenParams nests
 * one of these under its "segmentation" key.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

data class SegmentationParams(
    @field:SerializedName("lang")
    val lang: String,
    @field:SerializedName("country")
    val country: String,
    @field:SerializedName("launchDate")
    val launchDate: String,
    @field:SerializedName("launchAt")
    val launchAt: Long,
    @field:SerializedName("newUser")
    val newUser: Boolean,
    @field:SerializedName("orientation")
    val orientation: String,
)
