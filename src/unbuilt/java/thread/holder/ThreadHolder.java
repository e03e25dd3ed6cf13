/*
 * Holds one static Thread reference that any code can read or replace.
 */
package thread.holder;

public final class ThreadHolder {
    public static Thread thread;
}
