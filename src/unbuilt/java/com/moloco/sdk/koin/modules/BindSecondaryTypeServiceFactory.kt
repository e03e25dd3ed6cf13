/*
 * Definition option that appends ServiceFactory to a bean's secondary types, so the bean is also
 * found when ServiceFactory is requested.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ServiceFactory
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeServiceFactory : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ServiceFactory::class
    }
}
