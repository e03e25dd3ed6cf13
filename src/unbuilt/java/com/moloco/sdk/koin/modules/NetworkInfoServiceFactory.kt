/*
 * Supplies a NetworkInfoService to Koin, resolving both Context and AppInfo from the calling scope
 * by type; Koin throws if either lacks a definition, and parameters are ignored.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.NetworkInfoService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkInfoServiceFactory : (Scope, ParametersHolder) -> NetworkInfoService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkInfoService {
        return NetworkInfoService(
            scope.get<Context>(),
            scope.get<AppInfo>(),
        )
    }
}
