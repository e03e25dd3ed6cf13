/*
 * Builds a JSON-RPC request body: id, method name, optional params and the jsonrpc version, which
 * defaults to 2.0.
 */
package com.talvotix.sdk.network.model

import com.google.gson.annotations.SerializedName

internal class JSONRPCPayload(
    @SerializedName("id")
    val id: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("params")
    val params: Any? = null,
    @SerializedName("jsonrpc")
    val version: String = "2.0"
)
