package com.talvotix.sdk.network.model

import serialization.JsonName

class TokenResponse {
    @field:JsonName("id")
    var id: String? = null

    /**
     * The token arrives under the "result" key and stays null otherwise.
     */
    @field:JsonName("result")
    var token: String? = null
}
