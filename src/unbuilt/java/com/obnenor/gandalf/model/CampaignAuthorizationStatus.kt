/*
 * Matches a campaign's authorization targeting against the user's AuthorizationStatus.
 * isCorresponded returns true when the campaign applies: ALL_USERS accepts any status, and the
 * other named values need an exact match.
 */
package com.obnenor.gandalf.model

import com.obnenor.gandalf.model.config.AuthorizationStatus

import f2.Log

import lf.SerializedName

enum class CampaignAuthorizationStatus {
    @SerializedName("all_users") ALL_USERS,
    @SerializedName("unauthorized") UNAUTHORIZED,
    @SerializedName("authorized") AUTHORIZED,
    /**
     * UNSUPPORTED has no serialized name; isCorresponded logs an error for it and returns false.
     */
    UNSUPPORTED
    ;

    fun isCorresponded(status: AuthorizationStatus) : Boolean {
        return when(this) {
            ALL_USERS -> true
            AUTHORIZED -> status == AuthorizationStatus.AUTHORIZED
            UNAUTHORIZED -> status == AuthorizationStatus.UNAUTHORIZED
            UNSUPPORTED -> {
                Log.logError("Illegal campaign authorization status.")
                false
            }
        }
    }
}
