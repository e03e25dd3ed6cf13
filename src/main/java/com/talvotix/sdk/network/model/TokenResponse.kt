/*
 * Receives a token reply, where the JSON "result" string becomes token; both fields stay null when
 * their keys are missing.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

class TokenResponse {
    @field:SerializedName("id")
    var id: String? = null

    @field:SerializedName("result")
    var token: String? = null
}
