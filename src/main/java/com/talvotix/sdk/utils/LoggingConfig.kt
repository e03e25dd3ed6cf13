package com.talvotix.sdk.utils

import android.util.Log

/**
 * Logging switch of the campaign SDK. Messages go to logcat under the "[Talvotix]" tag, and only
 * while enabled is true.
 */
object LoggingConfig {
    @JvmField
    var enabled: Boolean = false

    fun log(message: String) {
        log(Log.DEBUG, message, null)
    }

    fun log(level: Int, message: String, throwable: Throwable? = null) {
        if (!enabled) return
        if (throwable != null) {
            Log.println(level, TAG, message + '\n' + Log.getStackTraceString(throwable))
        } else {
            Log.println(level, TAG, message)
        }
    }

    private const val TAG = "[Talvotix]"
}
