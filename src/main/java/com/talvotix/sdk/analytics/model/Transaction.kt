/*
 * Describes one balance change with a fresh random id per instance; the companion factories fix
 * the type, and only income carries a source.
 */
package com.talvotix.sdk.analytics.model

import java.util.UUID

internal data class Transaction(
    val id: String = UUID.randomUUID().toString(),
    val type: TransactionType,
    val source: String? = null,
) {
    companion object {
        fun income(source: String) = Transaction(type = TransactionType.INCOME, source = source)
        fun expense() = Transaction(type = TransactionType.EXPENSE)
        fun correction() = Transaction(type = TransactionType.CORRECTION)
    }
}
