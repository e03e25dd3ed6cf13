/*
 * Hash arithmetic, string and map builders, and a verbose logger, on a class that also acts as a
 * listener callback that only casts its argument.
 */
package androidx.compose.runtime;

import com.google.common.collect.g_2;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.HashMap;

import na.r_2;

public final class e_2 implements r_2.a_2 {
    /**
     * Both arguments are ignored and no state is kept.
     */
    public e_2(t8.b_2.a_2 ignored, Exception exception) {
    }

    /**
     * Int arithmetic that wraps on overflow; e.g. hash 5, offset 1, multiplier 31 gives 186.
     */
    public static int a(g_2 collection, int offset, int multiplier) {
        return (collection.hashCode() + offset) * multiplier;
    }

    /**
     * Example: b("(", 1, ",", 2, ")") gives "(1,2)".
     */
    public static String b(String prefix, int first, String middle, int second, String suffix) {
        return new StringBuilder(prefix).append(first).append(middle).append(second).append(suffix).toString();
    }

    /**
     * If both keys are equal, the second value replaces the first and the map holds one entry.
     */
    public static HashMap c(String firstKey, String firstValue, String secondKey, String secondValue) {
        HashMap hashMap = new HashMap();
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        return hashMap;
    }

    /**
     * Logs the builder's full text, including anything it held before.
     */
    public static void d(StringBuilder builder, String first, String second, IronLog ironLog) {
        builder.append(first);
        builder.append(second);
        ironLog.verbose(builder.toString());
    }

    // Only touches the listener; no event data is delivered.
    @Override // na.r_2.a_2
    public final void invoke(Object listener) {
        ((t8.b_2) listener).getClass();
    }
}
