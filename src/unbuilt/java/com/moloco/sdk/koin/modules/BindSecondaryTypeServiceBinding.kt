/*
 * Definition option that extends a bean's secondary types with ServiceBinding, so the bean also
 * answers lookups made by that type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ServiceBinding
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeServiceBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ServiceBinding::class
    }
}
