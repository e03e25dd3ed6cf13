/*
 * Definition option that gives a bean the qualifier "disabled" and adds BidTokenConfigProvider as
 * a secondary type, so resolving it by that type needs the qualifier.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.bidtoken.BidTokenConfigProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.dsl.named

object BidTokenConfigBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        definition.named("disabled")
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + BidTokenConfigProvider::class
    }
}
