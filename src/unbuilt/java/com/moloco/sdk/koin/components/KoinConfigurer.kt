/*
 * Sets up a Koin application by binding the Android context from appContext first and then
 * registering the SDK modules in the order listed. If the context is an Application, it is bound
 * as a single Application, and Context resolves to that same object; any other context is bound
 * only as Context.
 */
package com.moloco.sdk.koin.components

import android.app.Application
import android.content.Context
import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.CoreModule2
import com.moloco.sdk.koin.modules.InitModules
import com.moloco.sdk.koin.modules.KoinModules
import com.moloco.sdk.koin.modules.UserTrackerModule
import com.moloco.sdk.koin.modules.coreModule
import com.moloco.sdk.koin.modules.eventsModule
import com.moloco.sdk.koin.modules.publisherModule
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module

/**
 * Reads appContext, so that property must be assigned before this runs; otherwise the lateinit
 * access throws.
 */
val KoinConfigurer: KoinApplication.() -> Unit = {
    // Declares the Android context before the SDK modules are registered.
    val context = appContext
    if (koin.logger.isAt(Level.INFO)) {
        koin.logger.info("[init] declare Android Context")
    }
    if (context is Application) {
        koin.loadModules(listOf(module {
            single<Application> { context }
            // Context delegates to the Application single, so both types yield one instance.
            single<Context> { get<Application>() }
        }))
    } else {
        koin.loadModules(listOf(module {
            // As a factory, each lookup re-runs this lambda, returning the same captured context.
            factory<Context> { context }
        }))
    }

    modules(coreModule)
    modules(KoinModules.factoryModule)
    modules(KoinModules.singleModule)
    modules(UserTrackerModule.userTrackerModule)
    modules(eventsModule)
    modules(InitModules.initModule, CoreModule2.module, publisherModule)
    modules(AnalyticsModule.analyticsModule)
}
