package com.talvotix.sdk.network.model

import ld.SerializedName

/**
 * Both fields are nullable, so callers must handle an absent error.
 */
internal class ErrorResponse {
    @SerializedName("error")
    var error: Error? = null
    @SerializedName("id")
    var id: String? = null
}
