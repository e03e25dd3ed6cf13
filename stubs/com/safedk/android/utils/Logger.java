// Stand-in for the SafeDK SDK (its host cannot be had here): the hook logger that App.onCreate
// calls; it writes the message to the Android log.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {

    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
