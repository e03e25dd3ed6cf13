/*
 * Definition option that adds ServiceProvider to a bean's secondary types, so requesting
 * ServiceProvider resolves to that same bean.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.ServiceProvider
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeServiceProvider : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ServiceProvider::class
    }
}
