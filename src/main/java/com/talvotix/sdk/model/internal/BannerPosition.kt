/*
 * Lists where a banner is placed, read from the JSON values "top" and "bottom".
 */
package com.talvotix.sdk.model.internal

import com.google.gson.annotations.SerializedName

enum class BannerPosition {
    @SerializedName("top") TOP,
    @SerializedName("bottom") BOTTOM
}
