/*
 * Wires user-id tracking into Koin, with constructor arguments resolved by type from the
 * container.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.DataStoreUserIdStorage
import com.moloco.sdk.internal.services.usertracker.RandomUuidProvider
import com.moloco.sdk.internal.services.usertracker.UUIDProvider
import com.moloco.sdk.internal.services.usertracker.UserIdStorage
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.services.usertracker.UserTrackerStore
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal val userTrackerModule = module {
    // Single definition: one storage instance is shared, and it is also exposed under
    // UserIdStorage.
    singleOf(::DataStoreUserIdStorage) { bind<UserIdStorage>() }
    // Factory definition: each lookup gets a new provider, which is also exposed under
    // UUIDProvider.
    factoryOf(::RandomUuidProvider) { bind<UUIDProvider>() }
    // One UserTrackerStore is shared, and it is also resolved when UserTracker is requested.
    singleOf(::UserTrackerStore) { bind<UserTracker>() }
}
