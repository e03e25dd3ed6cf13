/*
 * Builds a new DeviceInfo on each call from the Android Context resolved from the scope, and
 * ignores any lookup parameters.
 */
package com.moloco.sdk.koin.modules

import android.content.Context
import com.moloco.sdk.internal.services.DeviceInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceInfoFactory : Function2<Scope, ParametersHolder, DeviceInfo> {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceInfo {
        return DeviceInfo(scope.get<Context>(Context::class, null, null))
    }
}
