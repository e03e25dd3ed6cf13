/*
 * Supplies a value chosen by tag b from the held object c, forwarding to a SimpleBasePlayer helper
 * for 0 and to an ExoPlayer.Builder helper for any unlisted tag.
 */
package androidx.media3.common;

import android.content.Context;

import com.google.android.exoplayer2.upstream.c_2;

import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.exoplayer.source.MediaSource;

import functions.Supplier;

public final class x1_2 implements Supplier {

    public final int b;
    public final Object c;

    public x1_2(Object c, int b) {
        this.b = b;
        this.c = c;
    }

    @Override // functions.Supplier
    public final Object get() {
        switch (this.b) {
            case 0:
                return SimpleBasePlayer.e0((SimpleBasePlayer.State) c);
            case 1:
                Context context = (Context) c;
                // Tag 1 builds a new ExtractorSet and data source factory from the Context on
                // every call, so each get() returns a separate d_2 instance sharing nothing with
                // earlier ones.
                extraction.ExtractorSet extractors = new extraction.ExtractorSet();
                c_2.a_2 dataSourceFactory = new c_2.a_2(context);
                return new com.google.android.exoplayer2.source.d_2(dataSourceFactory, extractors);
            default:
                return ExoPlayer.Builder.r((MediaSource.Factory) c);
        }
    }
}
