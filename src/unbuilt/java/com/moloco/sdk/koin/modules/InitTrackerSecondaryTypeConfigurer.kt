/*
 * Edits a Koin bean definition in place. Its current secondary types are passed, along with
 * InitTracker's class, to il.z_2.Z, and the returned list replaces them.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.init.InitTracker
import org.koin.core.definition.BeanDefinition

internal class InitTrackerSecondaryTypeConfigurer : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        val secondaryTypes1 = il.z_2.Z(InitTracker::class, secondaryTypes)
        definition.secondaryTypes = secondaryTypes1
    }

    companion object {
        val instance = InitTrackerSecondaryTypeConfigurer()
    }
}
