package com.talvotix.sdk.model.internal

/**
 * No splash: the interstitial is waited for at most timeout seconds.
 */
data class NoSplash(
    val timeout: Double,
    override val attributes: Map<String, Any>
) : Splashscreen()
