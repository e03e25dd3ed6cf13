/*
 * Supplies a new RandomUuidProvider on each invocation, ignoring any parameters passed in.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.usertracker.RandomUuidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserTrackerFactory: Scope.(ParametersHolder) -> RandomUuidProvider = {
    RandomUuidProvider()
}
