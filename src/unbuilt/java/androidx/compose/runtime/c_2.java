/*
 * String and map helpers on a class that also serves as two callbacks: one turning a Bundleable
 * into its Bundle, and one that only casts a listener.
 */
package androidx.compose.runtime;

import io.bidmachine.media3.common.Bundleable;

import java.util.HashMap;

import na.r_2;

public final class c_2 implements ib.e_2, r_2.a_2 {
    /**
     * Arguments are discarded, so this and the no-argument constructor build identical objects.
     */
    public c_2(t8.b_2.a_2 ignored, boolean flag) {
    }

    /**
     * Example: a("id=", 7, ";") gives "id=7;".
     */
    public static String a(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    public static HashMap b(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    // Only touches the listener; no event data is delivered.
    @Override // na.r_2.a_2
    public final void invoke(Object listener) {
        ((t8.b_2) listener).getClass();
    }

    public c_2() {
    }

    /**
     * A non-Bundleable argument throws ClassCastException.
     */
    @Override // ib.e_2
    public final Object apply(Object obj) {
        return ((Bundleable) obj).toBundle();
    }
}
