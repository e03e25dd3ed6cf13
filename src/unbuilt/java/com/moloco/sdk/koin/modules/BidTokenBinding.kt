/*
 * Definition option that appends BidTokenRepository to a bean's secondary types, so the bean is
 * also returned for that type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.bidtoken.BidTokenRepository
import org.koin.core.definition.BeanDefinition

object BidTokenBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + BidTokenRepository::class
    }
}
