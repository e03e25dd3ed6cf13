package com.talvotix.sdk.model.internal

/**
 * Values a creative or splash falls back to when the server leaves them out.
 */
internal object DefaultRules {
    val defaultAttributes: Map<String, Any> = emptyMap()
}
