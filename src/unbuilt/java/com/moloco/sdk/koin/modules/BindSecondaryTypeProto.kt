/*
 * Definition option that adds ProtoSerializer to a bean's secondary types, so the bean also
 * resolves when ProtoSerializer is requested.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.proto.ProtoSerializer
import org.koin.core.definition.BeanDefinition

object BindSecondaryTypeProto : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + ProtoSerializer::class
    }
}
