/*
 * Matches a campaign's paying-user targeting against the user's subscription state and in-app
 * status. The user counts as paying if either source says so.
 */
package com.talvotix.sdk.model

import android.util.Log

import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.model.config.SubscriptionState
import com.talvotix.sdk.utils.LoggingConfig
import com.google.gson.annotations.SerializedName

internal enum class CampaignPayingStatus {
    @SerializedName("all_users")
    ALL_USERS,
    @SerializedName("free_users")
    FREE_USERS,
    @SerializedName("paying_users")
    PAYING_USERS,
    UNSUPPORTED;

    /**
     * A paying user has a paid subscription (active or expired) or has bought an in-app product.
     */
    fun isCorresponded(state: SubscriptionState, inAppStatus: InAppStatus): Boolean {
        // For example, an unpaid subscription with PURCHASED in-app status counts as paying, so it
        // matches PAYING_USERS and fails FREE_USERS.
        val isPaying = state.isPaid() || inAppStatus == InAppStatus.PURCHASED
        return when (this) {
            ALL_USERS -> true
            FREE_USERS -> !isPaying
            PAYING_USERS -> isPaying
            // UNSUPPORTED never matches, and logs only when logging is enabled.
            UNSUPPORTED -> {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Illegal campaign paying status.")
                }
                false
            }
        }
    }
}
