/*
 * Definition option that appends Lifecycle2 to a bean's secondary types, keeping any already
 * listed, so lookups by Lifecycle2 return it.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.Lifecycle2
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeLifecycle : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + Lifecycle2::class
    }
}
