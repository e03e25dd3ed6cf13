/*
 * Definition option that appends AppInfo to a bean's secondary types, so lookups for AppInfo
 * return that bean.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AppInfo
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeAppInfo : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + AppInfo::class
    }
}
