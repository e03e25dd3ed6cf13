/*
 * Declares two Koin modules: one whose definitions build a new instance each time they are
 * resolved, and one holding a single shared DataStoreService.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ConfigService
import com.moloco.sdk.internal.services.ConnectivityService
import com.moloco.sdk.internal.services.DataStoreService
import com.moloco.sdk.internal.services.DeviceInfo
import com.moloco.sdk.internal.services.DeviceService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.SystemInfoService
import com.moloco.sdk.internal.services.TimeProvider
import com.moloco.sdk.internal.services.proto.UserAdInteractionEncoder
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin modules for the Moloco SDK services.
 */
internal object KoinModules {

    /**
     * factoryOf builds each class from its constructor, resolving the constructor's parameters
     * from Koin, and then applies the matching options lambda to the definition.
     */
    val factoryModule = module {
        factoryOf(::DeviceInfo, DeviceInfoOptions)
        factoryOf(::NetworkInfoService, NetworkInfoServiceOptions)
        factoryOf(::ConnectivityService, ConnectivityServiceOptions)
        factoryOf(::SystemInfoService, SystemInfoServiceOptions)
        factoryOf(::TimeProvider, TimeProviderOptions)
        factoryOf(::UserAdInteractionEncoder, UserAdInteractionEncoderOptions)
        factoryOf(::ConfigService, ConfigServiceOptions)
        factoryOf(::DeviceService, DeviceServiceOptions)
    }

    val singleModule = module {
        // Because createdAtStart is false, PreferencesStoreProvider runs on the first request for
        // DataStoreService, and every later lookup gets that same instance.
        single<DataStoreService>(createdAtStart = false, definition = PreferencesStoreProvider)
    }
}
