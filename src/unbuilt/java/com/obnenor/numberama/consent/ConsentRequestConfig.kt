/*
 * Holds two optional consent-repeat limits, each read from its serialized key.
 */
package com.obnenor.numberama.consent

import androidx.annotation.Keep

import e6.c_2 as SerializedName

@Keep
data class ConsentRequestConfig(
    @SerializedName("requestAfterNDays")
    val requestAfterNDays: Int?,
    @SerializedName("maxRequestAttempts")
    val maxRequestAttempts: Int?
)
