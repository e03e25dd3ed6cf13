/*
 * Builds an AnalyticsService from a newly created persistent transport plus two dependencies
 * resolved by type from the calling Koin scope.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AnalyticsFactory: Scope.(ParametersHolder) -> AnalyticsService = {
    AnalyticsService(
        PersistentTransportFactory.create(),
        get(),
        get()
    )
}
