/*
 * Pairs a subscription state with its optional purchase and info. Each state carries a stable
 * integer id, and fromId maps an id back to its state, returning null for an unknown id.
 */
package com.obnenor.billing.data

import app.billing.Purchase

data class SubscriptionStatus(
    val state: SubscriptionState,
    val purchase: Purchase?,
    val info: SubscriptionInfo?,
) {
    enum class SubscriptionState(val id: Int) {
        Inactive(0),
        ActivePaid(1),
        ActiveTrial(2),
        ExpiredPaid(3),
        ExpiredTrial(4);

        companion object {
            fun fromId(id: Int): SubscriptionState? = values().firstOrNull { it.id == id }
        }
    }
}
