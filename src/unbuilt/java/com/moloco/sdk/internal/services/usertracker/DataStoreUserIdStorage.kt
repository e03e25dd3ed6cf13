package com.moloco.sdk.internal.services.usertracker

import com.moloco.sdk.internal.services.DataStoreService

/**
 * Stores and retrieves the user id through [DataStoreService].
 */
internal class DataStoreUserIdStorage(
    private val dataStoreService: DataStoreService,
) : UserIdStorage {
    override suspend fun save(userId: String) = dataStoreService.save(userId)

    /**
     * A null from dataStoreService is returned as is; no id is generated here.
     */
    override suspend fun load(): String? = dataStoreService.load()
}
