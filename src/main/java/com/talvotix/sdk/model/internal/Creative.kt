package com.talvotix.sdk.model.internal

/**
 * What a campaign shows. attributes keeps the raw creative settings.
 */
abstract class Creative {
    abstract val attributes: Map<String, Any>
}
