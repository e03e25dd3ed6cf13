package com.talvotix.sdk.model.internal

/**
 * A campaign that shows nothing and acts at once.
 */
data class NoUiCreative(
    override val attributes: Map<String, Any>
) : Creative()
