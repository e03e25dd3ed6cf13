// Stand-in for the Fyber (Digital Turbine) Marketplace SDK (its ad servers cannot be reached here): keeps the
// log level the app sets.
package com.fyber.inneractive.sdk.external;

public final class InneractiveAdManager {
    private static int logLevel;

    private InneractiveAdManager() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }
}
