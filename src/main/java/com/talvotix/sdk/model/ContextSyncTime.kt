package com.talvotix.sdk.model

/**
 * When the context was received on the device and when the server built it, both epoch
 * milliseconds.
 */
data class ContextSyncTime(
    val localTimeMillis: Long,
    val contextBuildTimeMillis: Long
)
