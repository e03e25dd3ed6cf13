/*
 * Builds a UserTrackerStore from two dependencies that the calling Koin scope resolves by type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.UserTrackerStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserTrackerServiceFactory: Scope.(ParametersHolder) -> UserTrackerStore = {
    UserTrackerStore(get(), get())
}
