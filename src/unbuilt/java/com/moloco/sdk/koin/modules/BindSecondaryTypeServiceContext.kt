/*
 * Definition option that adds ServiceContext to a bean's secondary types, keeping earlier ones, so
 * ServiceContext lookups resolve to it.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ServiceContext
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeServiceContext : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ServiceContext::class
    }
}
