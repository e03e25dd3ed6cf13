// Stand-in for the AppMetrica analytics SDK (its servers are not to be had here): factories of
// custom profile attributes (string, number, boolean) that give attribute updates.
package io.appmetrica.analytics.profile;

/**
 * Each factory binds a profile key to a typed attribute whose withValue pairs that key with the
 * given value in a UserProfileUpdate, which UserProfile.Builder.apply then stores.
 */
public final class Attribute {
    private Attribute() {
    }

    public static StringAttribute customString(String key) {
        return new StringAttribute(key);
    }

    public static NumberAttribute customNumber(String key) {
        return new NumberAttribute(key);
    }

    public static BooleanAttribute customBoolean(String key) {
        return new BooleanAttribute(key);
    }

    public static final class StringAttribute {
        private final String key;

        StringAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(String value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class NumberAttribute {
        private final String key;

        NumberAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(double value) {
            return new UserProfileUpdate(key, value);
        }
    }

    public static final class BooleanAttribute {
        private final String key;

        BooleanAttribute(String key) {
            this.key = key;
        }

        public UserProfileUpdate withValue(boolean value) {
            return new UserProfileUpdate(key, value);
        }
    }
}
