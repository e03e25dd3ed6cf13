/*
 * Suspends while the manager's general data store loads and returns its result.
 */
package com.jalralix.twins.ads

class GeneralDataPrefetch(private val manager: AdsManager) {
    suspend fun prefetch() = manager.generalDataStore.load()
}
