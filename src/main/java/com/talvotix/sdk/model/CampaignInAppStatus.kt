/*
 * Says which users a campaign targets and checks a user's purchase status against that. The
 * serialized names map JSON strings to the first three values.
 */
package com.talvotix.sdk.model

import android.util.Log

import com.talvotix.sdk.model.config.InAppStatus
import com.talvotix.sdk.utils.LoggingConfig
import com.google.gson.annotations.SerializedName

internal enum class CampaignInAppStatus {
    @SerializedName("all_users")
    ALL_USERS,
    @SerializedName("free_users")
    FREE_USERS,
    @SerializedName("paying_users")
    PAYING_USERS,
    UNSUPPORTED;

    /**
     * ALL_USERS matches every status, FREE_USERS only NEVER_PURCHASED, and PAYING_USERS only
     * PURCHASED.
     */
    fun isCorresponded(status: InAppStatus): Boolean {
        return when (this) {
            ALL_USERS -> true
            FREE_USERS -> status == InAppStatus.NEVER_PURCHASED
            PAYING_USERS -> status == InAppStatus.PURCHASED
            // UNSUPPORTED never matches, and an error is logged only when logging is enabled.
            UNSUPPORTED -> {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Illegal campaign inapp status.")
                }
                return false
            }
        }
    }
}
