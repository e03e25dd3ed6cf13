package com.talvotix.sdk.model.internal

/**
 * A popup shown before an interstitial; timeout and maxTime are in seconds.
 */
data class PopupSplash(
    val time: Double,
    val timeout: Double,
    val maxTime: Double,
    val isForced: Boolean,
    override val attributes: Map<String, Any>
) : Splashscreen()
