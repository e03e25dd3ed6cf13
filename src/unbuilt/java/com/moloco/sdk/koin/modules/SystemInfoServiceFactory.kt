/*
 * Creates a SystemInfoService from the Context in the calling scope; Koin throws if no Context is
 * defined, and any parameters are ignored.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.SystemInfoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemInfoServiceFactory : (Scope, ParametersHolder) -> SystemInfoService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SystemInfoService {
        return SystemInfoService(
            scope.get<Context>(),
        )
    }
}
