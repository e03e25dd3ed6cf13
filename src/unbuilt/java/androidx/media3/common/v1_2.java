/*
 * Supplies a value chosen by tag b from the held object c, deriving it through a static helper for
 * tag 0 and for any other unlisted tag, and returning c itself, cast, for tag 1.
 */
package androidx.media3.common;

import android.content.Context;

import io.bidmachine.media3.exoplayer.ExoPlayer;

import functions.Supplier;
import playback.PlayerComponent;

public final class v1_2 implements Supplier {

    public final int b;
    public final Object c;

    public v1_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override // functions.Supplier
    public final Object get() {
        switch (this.b) {
            case 0:
                return SimpleBasePlayer.n((SimpleBasePlayer.State) c);
            case 1:
                return (PlayerComponent) c;
            default:
                return ExoPlayer.Builder.m((Context) c);
        }
    }
}
