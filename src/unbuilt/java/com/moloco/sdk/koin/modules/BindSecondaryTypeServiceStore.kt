/*
 * Definition option that appends ServiceStore to a bean's secondary types, keeping existing
 * entries, so ServiceStore lookups return the bean.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ServiceStore
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeServiceStore : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ServiceStore::class
    }
}
