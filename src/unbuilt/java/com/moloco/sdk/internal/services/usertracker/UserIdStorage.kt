package com.moloco.sdk.internal.services.usertracker

/**
 * Provides methods to store and retrieve a user ID from datastore.
 */
internal interface UserIdStorage {
    /**
     * Saves a user id.
     */
    suspend fun save(userId: String)

    /**
     * Retrieves a user id, if exists.
     */
    suspend fun load(): String?
}
