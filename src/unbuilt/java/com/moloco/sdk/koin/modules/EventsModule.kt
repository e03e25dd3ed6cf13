/*
 * Registers EventsService as a factory, rebuilt with eight type-resolved arguments on every
 * lookup, and EventsTracker as one shared instance, each adjusted by its own options.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.events.EventsService
import com.moloco.sdk.internal.services.events.EventsTracker
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

val eventsModule = module {
    factory {
        EventsService(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }.apply { onOptions(DevkitServiceAOptions) }

    single {
        EventsTracker()
    }.apply { onOptions(DevkitServiceBOptions) }
}
