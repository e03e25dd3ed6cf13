package com.obnenor.advertizer.debug

/**
 * What started an ad load.
 */
enum class RequestSource {
    START_PRECACHE,
    EVENT,
    LOAD_FAILED,
    DISPLAY_FAILED,
    AD_HIDDEN
}
