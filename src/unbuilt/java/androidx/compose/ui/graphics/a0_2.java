/*
 * Holds a static method b that takes no arguments and does nothing.
 */
package androidx.compose.ui.graphics;

public final class a0_2 {
    public a0_2() {
    }

    public static void b() {
    }
}
