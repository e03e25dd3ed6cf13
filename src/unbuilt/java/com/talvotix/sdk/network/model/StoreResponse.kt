package com.talvotix.sdk.network.model

import serialization.JsonName

class StoreResponse {
    @field:JsonName("id")
    var id: String? = null

    /**
     * The wire key "result" is read into success, which defaults to false.
     */
    @field:JsonName("result")
    var success: Boolean = false
}
