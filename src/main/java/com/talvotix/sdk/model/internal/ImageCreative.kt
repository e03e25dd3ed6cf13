package com.talvotix.sdk.model.internal

import com.talvotix.sdk.model.CreativeBackground

/**
 * A picture popup. portrait is the image URL; the close button shows after showButtonTimeout
 * seconds.
 */
data class ImageCreative(
    val portrait: String?,
    val background: CreativeBackground?,
    val showButtonTimeout: Int,
    override val attributes: Map<String, Any>
) : Creative()
