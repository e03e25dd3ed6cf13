package com.moloco.sdk.internal.services.usertracker

/**
 * Responsible for keeping a unique id for the user.
 */
internal interface UserTracker {
    /**
     * Returns a user id.
     */
    suspend fun fetchUserId(): String
}
