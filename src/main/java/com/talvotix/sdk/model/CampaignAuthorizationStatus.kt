/*
 * Matches a campaign's sign-in targeting against the user's AuthorizationStatus. isCorresponded
 * decides whether the campaign applies.
 */
package com.talvotix.sdk.model

import android.util.Log

import com.talvotix.sdk.model.config.AuthorizationStatus
import com.talvotix.sdk.utils.LoggingConfig
import com.google.gson.annotations.SerializedName

/**
 * The JSON names are lowercase. UNSUPPORTED has no wire name of its own.
 */
internal enum class CampaignAuthorizationStatus {
    @SerializedName("all_users")
    ALL_USERS,
    @SerializedName("authorized")
    AUTHORIZED,
    @SerializedName("unauthorized")
    UNAUTHORIZED,
    UNSUPPORTED;

    /**
     * ALL_USERS matches any status; AUTHORIZED and UNAUTHORIZED need the same status.
     */
    fun isCorresponded(status: AuthorizationStatus): Boolean {
        return when (this) {
            ALL_USERS -> true
            AUTHORIZED -> status == AuthorizationStatus.AUTHORIZED
            UNAUTHORIZED -> status == AuthorizationStatus.UNAUTHORIZED
            // UNSUPPORTED never matches any user. The error is logged only when
            // LoggingConfig.enabled is set.
            UNSUPPORTED -> {
                if (LoggingConfig.enabled) {
                    Log.e("[Talvotix]", "Illegal campaign authorization status.")
                }
                false
            }
        }
    }
}
