// Stand-in for the Adjust attribution SDK (its servers cannot be reached here): the SDK's log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS
}
