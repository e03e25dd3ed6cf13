/*
 * String-building and logging helpers, plus a listener callback that does nothing beyond casting
 * its argument to t8.b_2.
 */
package androidx.compose.runtime;

import com.explorestack.protobuf.adcom.AdcomProto;
import com.my.target.ba_2;

import na.r_2;
import na.s_2;

public final class b_2 implements r_2.a_2 {
    /**
     * Both arguments are ignored and no state is kept.
     */
    public b_2(t8.b_2.a_2 ignored, int index) {
    }

    /**
     * Looks up an AdcomProto enum descriptor by position; an index outside the enum list makes get
     * throw IndexOutOfBoundsException.
     */
    public static Object a(int index) {
        return AdcomProto.getDescriptor().getEnumTypes().get(index);
    }

    /**
     * The returned text includes whatever the builder already held.
     */
    public static String b(StringBuilder builder, Object value, char separator) {
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    public static void c(String prefix, String suffix, String tag) {
        s_2.f(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Appends the throwable's message, which prints as "null" when absent, and passes the
     * builder's whole text to ba_2.a.
     */
    public static void d(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getMessage());
        ba_2.a(builder.toString());
    }

    // Only touches the listener; no event data is delivered.
    @Override // na.r_2.a_2
    public final void invoke(Object listener) {
        ((t8.b_2) listener).getClass();
    }
}
