/*
 * Two static helpers that join strings.
 */
package androidx.room;

import com.applovin.impl.sdk.x_2;

public final class StringBuilderUtils {

    /**
     * Joins mediatorName and adapterName, so "ab" and "cd" give "abcd", and passes networkName
     * with the result to parameters.f. A null mediatorName throws NullPointerException.
     */
    public static void forwardConcatenated(String mediatorName, String adapterName, x_2 parameters, String networkName) {
        StringBuilder sb = new StringBuilder(mediatorName);
        sb.append(adapterName);
        parameters.f(networkName, sb.toString());
    }

    /**
     * Appends the four parts in order. A null part is written as the text "null".
     */
    public static void appendAll(StringBuilder builder, String part1, String part2, String part3, String part4) {
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
    }
}
