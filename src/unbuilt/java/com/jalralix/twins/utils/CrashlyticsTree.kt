package com.jalralix.twins.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

class CrashlyticsTree : rn.a_2.b_2() {

    /**
     * The tag and priority are ignored, and a throwable is also recorded as a non-fatal.
     */
    override fun f(tag: String?, priority: Int, message: String, t: Throwable?) {
        FirebaseCrashlytics.getInstance().log(message)
        t?.let {
            FirebaseCrashlytics.getInstance().recordException(it)
        }
    }
}
