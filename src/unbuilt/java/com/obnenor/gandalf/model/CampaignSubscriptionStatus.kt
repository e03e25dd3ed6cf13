/*
 * Matches a campaign's subscription targeting against the user's SubscriptionState. Each named
 * value maps to one state or to an isActive check, while UNSUPPORTED logs an error and rejects
 * every state.
 */
package com.obnenor.gandalf.model

import com.obnenor.gandalf.model.config.SubscriptionState

import f2.Log

import lf.SerializedName

enum class CampaignSubscriptionStatus {
    @SerializedName("all_users") ALL_USERS,
    @SerializedName("free_users") FREE_USERS,
    @SerializedName("trial") TRIAL,
    @SerializedName("paid") PAID,
    @SerializedName("trial_or_paid") TRIAL_OR_PAID,
    @SerializedName("trial_cancelled") TRIAL_CANCELLED,
    @SerializedName("paid_cancelled") PAID_CANCELLED,
    @SerializedName("never_subscribed") NEVER_SUBSCRIBED,
    UNSUPPORTED;

    fun isCorresponded(state: SubscriptionState) : Boolean {
        return when(this) {
            ALL_USERS -> true
            // FREE_USERS and TRIAL_OR_PAID both go by isActive with opposite results, so for any
            // state exactly one of them matches.
            FREE_USERS -> !state.isActive()
            PAID -> state == SubscriptionState.ACTIVE_PAID
            TRIAL -> state == SubscriptionState.ACTIVE_TRIAL
            TRIAL_OR_PAID -> state.isActive()
            // The cancelled targets match expired states only, and NEVER_SUBSCRIBED matches only
            // INACTIVE, so an expired user never counts as never subscribed.
            TRIAL_CANCELLED -> state == SubscriptionState.EXPIRED_TRIAL
            PAID_CANCELLED -> state == SubscriptionState.EXPIRED_PAID
            NEVER_SUBSCRIBED -> state == SubscriptionState.INACTIVE
            UNSUPPORTED -> {
                Log.logError("Illegal campaign subscription status.")
                false
            }
        }
    }
}
