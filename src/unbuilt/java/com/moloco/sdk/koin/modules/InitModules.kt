/*
 * Registers the init-related singletons in one Koin module, and the coordinator looks up
 * InitService from the same container, so InitService must stay registered wherever this module is
 * loaded.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.InitResponseHandler
import com.moloco.sdk.internal.services.init.InitCoordinator
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.services.init.InitSingleService
import org.koin.core.module.dsl.onOptions
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

internal object InitModules {
    val initModule = module {
        // Koin fills in the handler's constructor arguments by type, and the configurer object
        // then sets options on that definition.
        singleOf(::InitResponseHandler, SecondaryTypeConfigurer.instance)
        // The instance is built by a shared definition object and is bound only under the
        // InitSingleService type.
        single<InitSingleService>(definition = InitConfigDefinition.instance)
        single<InitService>(definition = InitServiceDefinition.instance)
        single {
            // Takes the shared InitService single, so the coordinator and every other InitService
            // user see one instance.
            InitCoordinator(get<InitService>())
        }.onOptions(InitTrackerSecondaryTypeConfigurer.instance)
    }
}
