/*
 * Receives a store reply holding an id and a boolean flag.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

class StoreResponse {
    @field:SerializedName("id")
    var id: String? = null

    /**
     * The JSON key "result" fills success, and it stays false when that key is absent.
     */
    @field:SerializedName("result")
    var success: Boolean = false
}
