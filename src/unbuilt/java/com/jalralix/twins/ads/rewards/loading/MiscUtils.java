/*
 * Holds small static helpers: the largest of several longs, a 32-bit hash of a long, and a string
 * that alternates the characters of two strings.
 */
package com.jalralix.twins.ads.rewards.loading;

import checks.ArgumentChecks;

public final class MiscUtils {

    public static long max(
            long... longs
    ) {
        ArgumentChecks.requireArgument(longs.length > 0);
        // Scans linearly from the first element, so (3, 9, -2) gives 9. An empty array is refused
        // by requireArgument.
        long max = longs[0];
        for (int i = 1; i < longs.length; i++) {
            if (longs[i] > max) {
                max = longs[i];
            }
        }
        return max;
    }

    public static int hashLong(long lng) {
        // XORs the high and low 32-bit halves, so 0x100000002L gives 1 ^ 2 = 3.
        return (int) (lng ^ (lng >>> 32));
    }

    public static String interleave(
            String stringA,
            String stringB
    ) {
        int lengthDiff = stringA.length() - stringB.length();
        // stringA must be exactly as long as stringB or one character longer. For example, "ace"
        // and "bd" give "abcde", and a null argument throws from length().
        if (lengthDiff < 0 || lengthDiff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder builder = new StringBuilder(stringA.length() + stringB.length());
        for (int i = 0; i < stringA.length(); i++) {
            builder.append(stringA.charAt(i));
            if (stringB.length() > i) {
                builder.append(stringB.charAt(i));
            }
        }
        return builder.toString();
    }
}
