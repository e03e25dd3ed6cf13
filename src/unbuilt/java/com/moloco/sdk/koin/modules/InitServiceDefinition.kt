/*
 * Builds InitService2 for Koin: AppInfo, ServiceProvider and UserTracker come from the scope by
 * class, with no qualifier and no parameters. The clock is taken straight from ClockProvider
 * rather than from Koin.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AppInfo
import com.moloco.sdk.internal.services.ServiceProvider
import com.moloco.sdk.internal.services.init.InitService2
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ClockProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class InitServiceDefinition : (Scope, ParametersHolder) -> InitService2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InitService2 {
        return InitService2(
            scope.get(AppInfo::class, null, null),
            scope.get(ServiceProvider::class, null, null),
            scope.get(UserTracker::class, null, null),
            ClockProvider.get()
        )
    }

    companion object {
        /**
         * The class has no state, so one shared instance can serve as the definition function
         * wherever it is registered.
         */
        val instance = InitServiceDefinition()
    }
}
