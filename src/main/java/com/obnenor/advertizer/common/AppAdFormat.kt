/*
 * The three ad formats, each with a name for display.
 */
package com.obnenor.advertizer.common

enum class AppAdFormat(val displayName: String) {
    BANNER("Banner"),
    INTERSTITIAL("Interstitial"),
    REWARDED("Rewarded"),
}
