package com.talvotix.sdk.model.internal

/**
 * A screen of the app itself, named by screenId.
 */
data class CustomCreative(
    val screenId: String,
    override val attributes: Map<String, Any>
) : Creative()
