package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.DeviceService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a DeviceService from the Context in the calling scope, resolved by type; Koin throws if
 * none is defined, and parameters are ignored.
 */
internal object DeviceServiceFactory : (Scope, ParametersHolder) -> DeviceService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceService {
        return DeviceService(
            scope.get<Context>(),
        )
    }
}
