/*
 * Returns a new TimeProvider on each call, taking nothing from the scope and ignoring parameters.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.TimeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeProviderFactory : (Scope, ParametersHolder) -> TimeProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeProvider {
        return TimeProvider()
    }
}
