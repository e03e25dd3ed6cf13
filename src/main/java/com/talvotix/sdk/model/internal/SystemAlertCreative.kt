/*
 * Holds a system alert's optional title, its message and two button labels.
 */
package com.talvotix.sdk.model.internal

internal data class SystemAlertCreative(
    val title: String? = null,
    val message: String,
    val closeBtn: String,
    val actionBtn: String,
    override val attributes: Map<String, Any>
) : Creative()
