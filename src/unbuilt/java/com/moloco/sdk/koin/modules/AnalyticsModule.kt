/*
 * Declares Koin factory definitions for analytics types, so each lookup builds a new object rather
 * than reusing a shared one.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.ServiceContext
import com.moloco.sdk.internal.services.ServiceLogger
import com.moloco.sdk.internal.services.analytics.AnalyticsEventSender
import org.koin.dsl.module

internal val analyticsModule = module {
    factory<AnalyticsEventSender> {
        AnalyticsFactory(this, it)
    }

    factory {
        // Built from the AnalyticsEventSender definition above and a ServiceContext; the lookup
        // fails if either cannot be resolved.
        SingleObserverBackgroundThenForegroundAnalyticsListener(
            get<AnalyticsEventSender>(),
            get<ServiceContext>()
        )
    }

    factory<ServiceLogger> {
        LifecycleAnalyticsFactory(this, it)
    }
}
