/*
 * Supplies a ConnectivityService built from the scope's Context, which is looked up by type.
 * Resolution fails if no Context definition exists, and parameters go unused.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.ConnectivityService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityServiceFactory : (Scope, ParametersHolder) -> ConnectivityService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectivityService {
        return ConnectivityService(
            scope.get<Context>(),
        )
    }
}
