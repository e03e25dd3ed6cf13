/*
 * Runnable that carries a type code, two untyped arguments and an int state, and on run forwards
 * all three to one of two calls. Code 0 passes them to a static
 * DrmSessionEventListener.EventDispatcher method. Any other code unpacks a Pair and hands its
 * parts and the state to a call on the enclosing object's field.
 */
package androidx.media3.exoplayer.drm;

import android.util.Pair;

public final class DrmEventRunnable implements Runnable {

    /** Selects which action runs. */
    public final int type;

    public final Object first;

    public final Object second;

    public final int state;

    /**
     * The constructor takes the state first and the type code last, unlike the field order, so
     * swapped int arguments compile but select the wrong branch.
     */
    public DrmEventRunnable(int state, Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        int state = this.state;
        Object second = this.second;
        Object first = this.first;
        switch (type) {
            case 0:
                DrmSessionEventListener.EventDispatcher.b((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, state);
                return;
            default:
                com.google.android.exoplayer2.t_2.a_2 eventListener = (com.google.android.exoplayer2.t_2.a_2) first;
                Pair pair = (Pair) second;
                eventListener.this$0.h.i((Integer) pair.first, (com.google.android.exoplayer2.source.i_2.b_2) pair.second, state);
                return;
        }
    }
}
