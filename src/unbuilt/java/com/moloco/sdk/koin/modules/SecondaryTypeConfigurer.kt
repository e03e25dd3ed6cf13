/*
 * Used by CoreModule2's onOptions blocks, this edits a bean definition in place. It replaces the
 * secondary types with whatever il.z_2.Z returns for TokenSource's class and the current list.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.TokenSource
import org.koin.core.definition.BeanDefinition

internal class SecondaryTypeConfigurer : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        val secondaryTypes1 = il.z_2.Z(TokenSource::class, secondaryTypes)
        definition.secondaryTypes = secondaryTypes1
    }

    companion object {
        val instance = SecondaryTypeConfigurer()
    }
}
