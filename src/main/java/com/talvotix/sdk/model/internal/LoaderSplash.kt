package com.talvotix.sdk.model.internal

/**
 * A loader shown before an interstitial for at least minTime and at most maxTime seconds.
 */
data class LoaderSplash(
    val minTime: Double,
    val maxTime: Double,
    override val attributes: Map<String, Any>
) : Splashscreen()
