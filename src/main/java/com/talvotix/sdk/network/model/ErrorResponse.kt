/*
 * Receives an error reply whose nested Error holds a numeric code; both error and code may be
 * absent.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

internal class ErrorResponse {
    @SerializedName("error")
    var error: Error? = null
    @SerializedName("id")
    var id: String? = null

    class Error {
        @SerializedName("code")
        var code: Int? = null
    }
}
