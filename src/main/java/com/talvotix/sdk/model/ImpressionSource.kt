package com.talvotix.sdk.model

/**
 * Where an impression came from: the event or placement name, and how the campaign was reached.
 */
data class ImpressionSource(val name: String, val type: SourceType) {
    enum class SourceType(val rawValue: String) {
        EVENT("event"),
        PLACEMENT("placement"),
        TRIGGER("trigger")
    }
}
