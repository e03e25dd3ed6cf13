// Stand-in for Firebase Remote Config (Google's servers are not to be had here): serves the default values
// set by the app, and has a server side that a test fills (server()): the values the server holds. A fetch gets
// them, and activate() puts them in force over the defaults and answers true. While the server holds none, a
// fetch fails, as the real one does with no network, so activate() has nothing new and the defaults stay active.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private static final Map<String, Object> server = new ConcurrentHashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** The values the Remote Config server holds, key to value; a test puts them in. */
    public static Map<String, Object> server() {
        return server;
    }

    /** Gets the server's values; with none there, no server can be reached: the task fails, as a fetch with no network does. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        if (server.isEmpty()) return Tasks.forException(new IOException("Remote config server not reachable"));
        fetched = new HashMap<>();
        for (Map.Entry<String, Object> entry : server.entrySet()) {
            fetched.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Puts the fetched values in force and answers true; with nothing fetched since, the answer is false. */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) return Tasks.forResult(false);
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return Tasks.forResult(true);
    }

    private synchronized String value(String key) {
        String value = active.get(key);
        return value != null ? value : defaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }

    public double getDouble(String key) {
        String value = value(key);
        if (value == null) return 0.0;
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
