/*
 * Pairs each transaction kind with a fixed string key.
 */
package com.talvotix.sdk.analytics.model

internal enum class TransactionType(val key: String) {
    INCOME("receive"),
    EXPENSE("spend"),
    CORRECTION("spend_correction")
}
