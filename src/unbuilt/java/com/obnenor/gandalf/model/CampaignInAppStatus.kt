/*
 * Matches a campaign's in-app purchase targeting against the user's InAppStatus, so that the
 * campaign applies only when isCorresponded returns true.
 */
package com.obnenor.gandalf.model

import com.obnenor.gandalf.model.config.InAppStatus

import f2.Log

import lf.SerializedName

enum class CampaignInAppStatus {
    @SerializedName("all_users") ALL_USERS,
    @SerializedName("free_users") FREE_USERS,
    @SerializedName("paying_users") PAYING_USERS,
    UNSUPPORTED
    ;

    fun isCorresponded(status: InAppStatus) : Boolean {
        return when(this) {
            ALL_USERS -> true
            // FREE_USERS matches only NEVER_PURCHASED and PAYING_USERS only PURCHASED, so any
            // other InAppStatus matches only ALL_USERS.
            FREE_USERS -> status == InAppStatus.NEVER_PURCHASED
            PAYING_USERS -> status == InAppStatus.PURCHASED
            UNSUPPORTED -> {
                Log.logError("Illegal campaign inapp status.")
                false
            }
        }
    }
}
