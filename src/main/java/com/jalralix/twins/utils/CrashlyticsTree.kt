/*
 * Timber tree that sends every message to Crashlytics as a log line and records any attached
 * throwable; priority and tag are ignored.
 */
package com.jalralix.twins.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        FirebaseCrashlytics.getInstance().log(message)
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
