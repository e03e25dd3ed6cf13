/*
 * Definition option that adds BidTokenStore to a bean's secondary types, keeping those already
 * listed, so lookups by BidTokenStore find it.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.bidtoken.BidTokenStore
import org.koin.core.definition.BeanDefinition

object BidTokenStoreBinding : (BeanDefinition<*>) -> Unit {
    override fun invoke(definition: BeanDefinition<*>) {
        val secondaryTypes = definition.secondaryTypes
        definition.secondaryTypes = secondaryTypes + BidTokenStore::class
    }
}
