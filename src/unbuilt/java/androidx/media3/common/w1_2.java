/*
 * Supplies a value chosen by tag b from the held object c: a SimpleBasePlayer helper result for 0,
 * a new ContextComponent built from the Context for 1, and an ExoPlayer.Builder helper result for
 * any other tag.
 */
package androidx.media3.common;

import android.content.Context;

import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.exoplayer.RenderersFactory;

import functions.Supplier;

public final class w1_2 implements Supplier {

    public final int b;
    public final Object c;

    public w1_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override // functions.Supplier
    public final Object get() {
        switch (this.b) {
            case 0:
                return SimpleBasePlayer.p((SimpleBasePlayer.State) c);
            case 1:
                Context context = (Context) c;
                return new playback.ContextComponent(context);
            default:
                return ExoPlayer.Builder.l((RenderersFactory) c);
        }
    }
}
