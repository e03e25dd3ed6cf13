/*
 * Holds a Gson-parsed token reply, where the JSON field "result" fills token.
 */
package com.obnenor.gandalf.network.model

import com.google.gson.annotations.SerializedName

class TokenResponse {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("result")
    var token: String? = null
}
