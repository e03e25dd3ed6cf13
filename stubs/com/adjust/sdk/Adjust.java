// Stand-in for the Adjust attribution SDK (its servers cannot be reached here): keeps the SDK's
// state in memory: the config it was started with, tracked events and ad revenue, session parameters, the
// push token and the offline switch. Nothing is sent anywhere and no device id is ever assigned.
package com.adjust.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Adjust {
    private static AdjustConfig config;
    private static boolean offlineMode;
    private static boolean resumed;
    private static String pushToken;
    private static String adid;
    private static AdjustAttribution attribution;
    private static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();
    private static final List<AdjustAdRevenue> trackedAdRevenues = new ArrayList<>();

    private Adjust() {
    }

    public static synchronized void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized boolean isResumed() {
        return resumed;
    }

    public static synchronized AdjustConfig getConfig() {
        return config;
    }

    /** The device id the attribution server would assign; null, as no server is reached. */
    public static synchronized String getAdid() {
        return adid;
    }

    /** The attribution the server would send; null, as no server is reached. */
    public static synchronized AdjustAttribution getAttribution() {
        return attribution;
    }

    public static synchronized void setOfflineMode(boolean enabled) {
        offlineMode = enabled;
    }

    public static synchronized boolean isOfflineMode() {
        return offlineMode;
    }

    public static synchronized void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static synchronized Map<String, String> getSessionCallbackParameters() {
        return new LinkedHashMap<>(sessionCallbackParameters);
    }

    public static synchronized void setPushToken(String token, Context context) {
        pushToken = token;
    }

    public static synchronized String getPushToken() {
        return pushToken;
    }

    public static synchronized void trackEvent(AdjustEvent event) {
        trackedEvents.add(event);
    }

    public static synchronized List<AdjustEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }

    public static synchronized void trackAdRevenue(AdjustAdRevenue adRevenue) {
        trackedAdRevenues.add(adRevenue);
    }

    public static synchronized List<AdjustAdRevenue> getTrackedAdRevenues() {
        return new ArrayList<>(trackedAdRevenues);
    }
}
