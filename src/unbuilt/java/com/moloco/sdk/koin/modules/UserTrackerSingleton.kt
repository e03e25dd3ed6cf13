/*
 * Creates a DataStoreUserIdStorage whose one constructor argument the calling Koin scope resolves
 * by type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.DataStoreUserIdStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserTrackerSingleton: Scope.(ParametersHolder) -> DataStoreUserIdStorage = {
    DataStoreUserIdStorage(get())
}
