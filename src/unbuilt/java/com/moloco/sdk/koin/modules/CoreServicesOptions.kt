package com.moloco.sdk.koin.modules

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices
import org.koin.core.definition.BeanDefinition

// Registers CoreServices as an additional type of the definition.
internal val CoreServicesOptions: BeanDefinition<*>.() -> Unit = {
    secondaryTypes = secondaryTypes + CoreServices::class
}
