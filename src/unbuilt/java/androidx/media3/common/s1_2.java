/*
 * Supplies a value on each get call, reading it from a stored SimpleBasePlayer.State when b is 0
 * and passing a stored Context to ExoPlayer.Builder.a for any other b.
 */
package androidx.media3.common;

import android.content.Context;

import io.bidmachine.media3.exoplayer.ExoPlayer;

public final class s1_2 implements suppliers.Supplier {
    // Selects which of the merged callbacks this instance performs.
    public final int b;
    public final Object c;

    public s1_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override
    public final Object get() {
        int b = this.b;
        Object c = this.c;
        switch (b) {
            case 0:
                return SimpleBasePlayer.f((SimpleBasePlayer.State) c);
            default:
                return ExoPlayer.Builder.a((Context) c);
        }
    }
}
