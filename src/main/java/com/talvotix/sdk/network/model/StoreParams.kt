/*
 * Holds model and an untyped objects list; with no SerializedName annotations, serialized keys
 * follow the property names.
 */
package com.talvotix.sdk.network.model

data class StoreParams(
    val model: String,
    val objects: List<Any>
)
