/*
 * Creates LifecycleAnalytics tied to the whole process lifecycle from ProcessLifecycleOwner, plus
 * one dependency resolved from the Koin scope.
 */
package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.LifecycleAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LifecycleAnalyticsFactory: Scope.(ParametersHolder) -> LifecycleAnalytics = {
    LifecycleAnalytics(
        ProcessLifecycleOwner.Companion.get().lifecycle,
        get()
    )
}
