/*
 * Registers PublisherImpl as a factory, new per lookup, which is also returned when PublisherApi
 * is requested.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.publisher.PublisherApi
import com.moloco.sdk.internal.publisher.PublisherImpl
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

val publisherModule = module {
    factory {
        PublisherImpl()
    }.apply {
        onOptions { secondaryTypes = secondaryTypes + PublisherApi::class }
    }
}
