// Stand-in for the SafeDK SDK (its host cannot be had here): the hook App.onCreate calls before
// the application's own start; it keeps the application context and starts nothing else.
package com.safedk.android.internal;

import android.content.Context;

public final class DexBridge {

    private static Context applicationContext;

    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
