/*
 * Suspends until NextSplashHintIndexFlow, built over the data store's data, emits, then returns
 * that first value.
 */
package com.jalralix.twins.splash

import kotlinx.coroutines.flow.first
import app.prefs.NextSplashHintIndexFlow

internal suspend fun splashHintIndexLookup(holder: SplashHintManager): Int {
    val dataStore = holder.generalDataStore
    val flow = NextSplashHintIndexFlow(dataStore.dataStore.data, dataStore)
    return flow.first()
}
