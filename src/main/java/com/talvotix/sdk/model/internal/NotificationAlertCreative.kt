package com.talvotix.sdk.model.internal

/**
 * A system alert with a close button only.
 */
data class NotificationAlertCreative(
    val title: String? = null,
    val message: String,
    val closeBtn: String,
    override val attributes: Map<String, Any>
) : Creative()
