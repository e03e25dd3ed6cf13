// Stand-in for the OneSignal push SDK (its host cannot be had here): keeps the settings the app
// hands over (privacy-consent requirement, log levels, app id, external user id, handlers),
// stores the user's consent in its own preferences and runs the delayed initialisation once
// consent is given. It registers no device and receives no push.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class OneSignal {

    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    /** Called when the user opens a notification. */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    /** The opened notification; this stand-in delivers none. */
    public static final class OSNotificationOpenedResult {
    }

    /** Callbacks around the display of an in-app message; this stand-in shows none. */
    public abstract static class OSInAppMessageLifecycleHandler {
    }

    private static final String TAG = "OneSignal";
    private static final String PREFS_NAME = "OneSignal";
    private static final String PREF_USER_PROVIDED_CONSENT = "ONESIGNAL_USER_PROVIDED_CONSENT";

    private static Context appContext;
    private static boolean requiresUserPrivacyConsent;
    private static boolean delayedInit;
    private static boolean initDone;
    private static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    private static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    private static String appId;
    private static String externalUserId;
    private static OSInAppMessageLifecycleHandler inAppMessageLifecycleHandler;
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    public static void setRequiresUserPrivacyConsent(boolean required) {
        requiresUserPrivacyConsent = required;
    }

    public static void setLogLevel(LOG_LEVEL inLogCatLevel, LOG_LEVEL inVisualLogLevel) {
        logCatLevel = inLogCatLevel;
        visualLogLevel = inVisualLogLevel;
    }

    /** Initialises now, or keeps the context until consent is given when consent is required. */
    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        if (requiresUserPrivacyConsent && !userProvidedPrivacyConsent()) {
            delayedInit = true;
            log(LOG_LEVEL.WARN, "Waiting for the user's privacy consent before initialising");
            return;
        }
        delayedInit = false;
        initDone = true;
    }

    public static void setAppId(String newAppId) {
        appId = newAppId;
    }

    public static void setExternalUserId(String externalId) {
        externalUserId = externalId;
    }

    public static void setInAppMessageLifecycleHandler(OSInAppMessageLifecycleHandler handler) {
        inAppMessageLifecycleHandler = handler;
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /** Stores the consent; a consent given after a delayed start runs the initialisation again. */
    public static void provideUserConsent(boolean consent) {
        boolean previousConsent = userProvidedPrivacyConsent();
        if (appContext != null) {
            prefs().edit().putBoolean(PREF_USER_PROVIDED_CONSENT, consent).apply();
        }
        if (!previousConsent && consent && delayedInit) {
            log(LOG_LEVEL.VERBOSE, "Privacy consent provided, attempting init again...");
            initWithContext(appContext);
        }
    }

    private static boolean userProvidedPrivacyConsent() {
        return appContext != null && prefs().getBoolean(PREF_USER_PROVIDED_CONSENT, false);
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void log(LOG_LEVEL level, String message) {
        if (level.ordinal() <= logCatLevel.ordinal() && level != LOG_LEVEL.NONE) {
            Log.println(level == LOG_LEVEL.VERBOSE ? Log.VERBOSE : Log.WARN, TAG, message);
        }
    }
}
