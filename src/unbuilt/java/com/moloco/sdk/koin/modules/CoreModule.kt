/*
 * Registers one shared clock source and one analytics sink, the sink read from SinkHolder when
 * first resolved.
 */
package com.moloco.sdk.koin.modules

import clock.ClockSource
import com.moloco.sdk.internal.SinkHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.core.ClockProvider
import org.koin.dsl.module
import sink.AnalyticsSink

val coreModule = module {
    single<ClockSource> { ClockProvider.create() }
    single<AnalyticsSink> { SinkHolder.sink }
}
