package com.talvotix.sdk.model

/**
 * The running offers as saved between launches.
 */
data class LtoCacheModel(
    val ltoState: List<LtoInfo>
)
