// Stand-in for the AppMetrica analytics SDK (its servers are not to be had here): keeps in memory
// the config it was activated with, the reported events, the user profile attributes and the profile id.
// Nothing is sent anywhere.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

import io.appmetrica.analytics.profile.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppMetrica {
    /** One reported event: its name and its attributes (null when it had none). */
    public static final class ReportedEvent {
        public final String name;
        public final Map<String, Object> attributes;

        ReportedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }

    private static AppMetricaConfig config;
    private static boolean activityAutoTracking;
    private static String userProfileId;
    private static final List<ReportedEvent> events = new ArrayList<>();
    private static final Map<String, Object> profileAttributes = new LinkedHashMap<>();

    private AppMetrica() {
    }

    public static synchronized void activate(Context context, AppMetricaConfig appMetricaConfig) {
        config = appMetricaConfig;
    }

    public static synchronized AppMetricaConfig getConfig() {
        return config;
    }

    public static synchronized void enableActivityAutoTracking(Application application) {
        activityAutoTracking = true;
    }

    public static synchronized boolean isActivityAutoTracking() {
        return activityAutoTracking;
    }

    public static synchronized void setUserProfileID(String id) {
        userProfileId = id;
    }

    public static synchronized String getUserProfileID() {
        return userProfileId;
    }

    public static synchronized void reportEvent(String eventName, Map<String, Object> attributes) {
        events.add(new ReportedEvent(eventName, attributes == null ? null : new HashMap<>(attributes)));
    }

    public static synchronized List<ReportedEvent> getReportedEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void reportUserProfile(UserProfile profile) {
        profileAttributes.putAll(profile.getAttributes());
    }

    public static synchronized Map<String, Object> getProfileAttributes() {
        return new LinkedHashMap<>(profileAttributes);
    }
}
