/*
 * Holds the process-wide Koin container, built lazily on first access, after appContext is set.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import org.koin.core.Koin
import org.koin.core.KoinApplication

lateinit var appContext: Context

val koin: Koin by lazy {
    KoinApplication.init().apply(KoinConfigurer).apply { createEagerInstances() }.koin
}
