/*
 * Declares a Koin module of bid token singletons: a config provider, an encoder, a generator, a
 * builder and a cache. Each is created once, on first lookup, with its constructor arguments
 * resolved by type.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.bidtoken.BidTokenCache
import com.moloco.sdk.internal.services.bidtoken.BidTokenBuilder
import com.moloco.sdk.internal.services.bidtoken.BidTokenConfigProvider
import com.moloco.sdk.internal.services.bidtoken.BidTokenEncoder
import com.moloco.sdk.internal.services.bidtoken.BidTokenGenerator
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.qualifier.named
import org.koin.dsl.module

object CoreModule2 {

    val module: Module = module {

        // Registered under the "default" qualifier, so lookups must pass named("default"); a plain
        // get<BidTokenConfigProvider>() will not match this definition.
        single<BidTokenConfigProvider>(named("default")) {
            BidTokenConfigProvider(get(), get(), get())
        }

        // BidToken
        single<BidTokenEncoder> {
            BidTokenEncoder(get(), get())
        }.onOptions {
            // Hands this definition to SecondaryTypeConfigurer, which rewrites its secondary types
            // using TokenSource; the builder and cache below get the same treatment.
            SecondaryTypeConfigurer.instance(this@onOptions)

        }
        single<BidTokenGenerator> {
            BidTokenGenerator(get(), get(), get(), get(), get())
        }
        single<BidTokenBuilder> {
            BidTokenBuilder()
        }.onOptions {
            SecondaryTypeConfigurer.instance(this@onOptions)
        }
        single<BidTokenCache> {
            BidTokenCache()
        }.onOptions {
            SecondaryTypeConfigurer.instance(this@onOptions)
        }

    }
}
