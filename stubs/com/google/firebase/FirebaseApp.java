// Stand-in for Firebase's core (FirebaseApp; Google's servers and its manifest merge are not to be had here):
// the process-wide default app that holds the application context. FirebaseInitProvider sets it up at start;
// under a host that starts no manifest providers (Robolectric), the first getInstance() sets it up instead.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null && android.app.ActivityThread.currentApplication() != null) {
            initializeApp(android.app.ActivityThread.currentApplication());
        }
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
