/*
 * Receives a purchase check reply and turns its result string into a Boolean.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

class VerifyPurchaseResponse {
    @field:SerializedName("id")
    var id: String? = null

    @field:SerializedName("result")
    var result: String? = null
}

/**
 * True only for the exact string "OK"; null or any other text gives false.
 */
val VerifyPurchaseResponse.success: Boolean
    get() = result == "OK"
