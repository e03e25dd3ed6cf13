package com.moloco.sdk.koin.modules

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.DevkitSingletonService
import org.koin.core.definition.BeanDefinition

// Registers DevkitSingletonService as an additional type of the definition.
internal val DevkitSingletonServiceOptions: BeanDefinition<*>.() -> Unit = {
    secondaryTypes = secondaryTypes + DevkitSingletonService::class
}
