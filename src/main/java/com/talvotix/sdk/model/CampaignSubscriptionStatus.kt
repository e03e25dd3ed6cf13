/*
 * Matches a campaign's subscription targeting against the user's SubscriptionState. ALL_USERS
 * always matches, FREE_USERS and TRIAL_OR_PAID depend on isActive, and the remaining values each
 * test a single exact state. UNSUPPORTED has no JSON name and never matches.
 */
package com.talvotix.sdk.model

import android.util.Log

import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.utils.LoggingConfig
import com.google.gson.annotations.SerializedName

internal enum class CampaignSubscriptionStatus {
    @SerializedName("all_users")
    ALL_USERS,
    @SerializedName("free_users")
    FREE_USERS,
    @SerializedName("trial")
    TRIAL,
    @SerializedName("paid")
    PAID,
    @SerializedName("trial_or_paid")
    TRIAL_OR_PAID,
    @SerializedName("trial_cancelled")
    TRIAL_CANCELLED,
    @SerializedName("paid_cancelled")
    PAID_CANCELLED,
    @SerializedName("never_subscribed")
    NEVER_SUBSCRIBED,
    UNSUPPORTED;

    /**
     * FREE_USERS matches every state without an active subscription; TRIAL_OR_PAID is its
     * complement.
     */
    fun isCorresponded(state: SubscriptionState): Boolean {
        // A state can satisfy several values. For example, ACTIVE_TRIAL matches ALL_USERS and
        // TRIAL, and also TRIAL_OR_PAID when isActive holds for it. INACTIVE matches only
        // NEVER_SUBSCRIBED among the exact checks.
        return when (this) {
            ALL_USERS -> true
            FREE_USERS -> !state.isActive()
            TRIAL -> state == SubscriptionState.ACTIVE_TRIAL
            PAID -> state == SubscriptionState.ACTIVE_PAID
            TRIAL_OR_PAID -> state.isActive()
            TRIAL_CANCELLED -> state == SubscriptionState.EXPIRED_TRIAL
            PAID_CANCELLED -> state == SubscriptionState.EXPIRED_PAID
            NEVER_SUBSCRIBED -> state == SubscriptionState.INACTIVE
            // Matching fails closed here, and the log line depends on LoggingConfig.enabled.
            UNSUPPORTED -> {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Illegal campaign subscription status.")
                }
                false
            }
        }
    }
}
