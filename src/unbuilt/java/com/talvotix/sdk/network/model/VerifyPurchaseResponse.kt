package com.talvotix.sdk.network.model

import serialization.JsonName

class VerifyPurchaseResponse {
    @field:JsonName("id")
    var id: String? = null

    @field:JsonName("result")
    var result: String? = null
}

/**
 * True only when result is exactly "OK"; null gives false.
 */
val VerifyPurchaseResponse.success: Boolean
    get() = result == "OK"
