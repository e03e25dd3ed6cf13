// Stand-in for the AppMetrica analytics SDK (its servers are not to be had here): one attribute
// change: a key and the value it takes.
package io.appmetrica.analytics.profile;

public final class UserProfileUpdate {
    public final String key;
    public final Object value;

    UserProfileUpdate(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
