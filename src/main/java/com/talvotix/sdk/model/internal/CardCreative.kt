/*
 * Holds a card creative's text, resource, button labels and raw attributes; it extends no base
 * class.
 */
package com.talvotix.sdk.model.internal

data class CardCreative(
    val title: String,
    val text: String,
    val resource: CreativeResource,
    val actionButton: String,
    val closeButton: String,
    val attributes: Map<String, Any>
)
