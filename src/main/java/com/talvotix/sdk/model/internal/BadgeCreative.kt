/*
 * Holds the display data for a badge creative, including optional timer settings, and turns its
 * loose attribute map into a typed object on demand.
 */
package com.talvotix.sdk.model.internal

import com.talvotix.sdk.utils.AttributeParser

data class BadgeCreative(
    val tag: String,
    val title: String,
    val labelText: String,
    val resource: CreativeResource,
    val placeholder: String?,
    val hasTimer: Boolean,
    val lastMinutesTimer: Int?,
    val attributes: Map<String, Any>
) {
    fun <T> parsedAttributes(classOfT: Class<T>): T? {
        return AttributeParser.parse(classOfT, attributes)
    }
}
