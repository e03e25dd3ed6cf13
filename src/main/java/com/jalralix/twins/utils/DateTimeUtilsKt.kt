/*
 * Checks whether no more than 24 hours have passed since the stored GDPR accept date.
 */
package com.jalralix.twins.utils

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import app.prefs.GdprAcceptDateFlow
import app.prefs.GeneralDataStore

suspend fun isFirstDay(sdkPreferences: GeneralDataStore): Boolean {
    val currentTime = System.currentTimeMillis()
    val lastAcceptDate = GdprAcceptDateFlow(sdkPreferences.dataStore.data, sdkPreferences).first()
    // A missing date counts as 0, so the elapsed time is the full current epoch time and the
    // result is false.
    return currentTime - (lastAcceptDate ?: 0L) <= TimeUnit.HOURS.toMillis(24)
}
