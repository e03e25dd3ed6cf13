/*
 * Builds a ConfigService for Koin from the Context resolved in the calling scope; Koin throws if
 * no Context is defined, and any parameters are ignored.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.ConfigService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigServiceFactory : (Scope, ParametersHolder) -> ConfigService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfigService {
        return ConfigService(
            scope.get<Context>(),
        )
    }
}
