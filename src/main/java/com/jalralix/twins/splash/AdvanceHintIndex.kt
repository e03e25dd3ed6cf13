/*
 * Saves a new next-hint index by invoking SetNextSplashHintIndexAction on Dispatchers.IO,
 * suspending the caller until it returns.
 */
package com.jalralix.twins.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SetNextSplashHintIndexAction

internal suspend fun advanceHintIndex(holder: SplashHintManager, value: Int) {
    val generalDataStore = holder.generalDataStore
    withContext(Dispatchers.IO) { SetNextSplashHintIndexAction(generalDataStore, value)() }
}
