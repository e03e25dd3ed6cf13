/*
 * Two string builders: one appends an exception message to a given builder, one joins a prefix,
 * two ints and a middle string.
 */
package androidx.compose.runtime;

public final class d_2 {
    public d_2() {
    }

    /**
     * Mutates the caller's builder, and the result keeps its earlier contents.
     */
    public static String a(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * Example: b("size ", 3, "x", 4) gives "size 3x4".
     */
    public static String b(String prefix, int first, String middle, int second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        return builder.toString();
    }
}
